/*
 * Represents one row of a flattened payment-method list. A row is either a channel or one bank
 * card under a channel, as marked by childCode. Channel fields and card fields share the one
 * class, so on a channel row the card fields normally stay null. The two boolean flags are
 * primitives and default to false, so a row built without setting them reads as a plain channel
 * row that is not a new-card payment.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>支付方式列表中的一行：渠道本身或渠道下的一张银行卡<br></p>
 */

public class PayChannelForAll implements Serializable {

    /**
     * Fixed so that earlier serialized rows stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /** 渠道id */
    private String payChannelId;

    /** 渠道编码 */
    private String channelCode;

    /** 显示的渠道名称 */
    private String payChannel;

    /** true 表示这一行是渠道下的一张银行卡 */
    private boolean childCode;

    /** true 表示新绑卡支付 */
    private boolean cardBind;

    /** 持卡人姓名 */
    private String accountName;

    /** 银行编码 */
    private String bankCode;

    /** 银行名称 */
    private String bankName;

    /** 卡号 */
    private String cardNum;

    /** 卡类型 */
    private String bankCardType;

    /** 身份证号 */
    private String certificateNum;

    /** 预留手机号 */
    private String mobile;

    /** 签约协议号 */
    private String noAgree;

    public String getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * The "is" getter gives the property name childCode. It defaults to false, so a card row must
     * set it explicitly.
     */
    public boolean isChildCode() {
        return childCode;
    }

    public void setChildCode(boolean childCode) {
        this.childCode = childCode;
    }

    /**
     * Reads false unless it was set true.
     */
    public boolean isCardBind() {
        return cardBind;
    }

    public void setCardBind(boolean cardBind) {
        this.cardBind = cardBind;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Returns the card number exactly as stored, with no formatting.
     */
    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * The card type is text and is not interpreted here.
     */
    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the agreement number as stored, or null if it was never set.
     */
    public String getNoAgree() {
        return noAgree;
    }

    public void setNoAgree(String noAgree) {
        this.noAgree = noAgree;
    }
}
