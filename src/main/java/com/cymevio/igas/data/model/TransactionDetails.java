/*
 * Serves as one shape for transaction records of several businesses. Fields for gas and utility
 * payments sit beside fields for phone top-ups, and any field a record does not use stays null, or
 * 0 for the int status. Amounts and times are kept as text. The business data is held as an
 * untyped Object, so its structure is left for the caller to work out. The class itself does no
 * conversion or validation.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>交易详情（燃气、水电、话费共用）<br></p>
 */

public class TransactionDetails implements Serializable {

    /**
     * Fixed so that earlier serialized details stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /** 交易状态码 */
    private int transactionStatus;

    /** 状态描述 */
    private String statusDescript;

    /** 交易描述 */
    private String transactionDescribe;

    /** 交易对象描述（如燃气公司名称） */
    private String transactionObjectDescribe;

    /** 公司图标地址 */
    private String logo;

    /** 支付渠道编码 */
    private String payType;

    /** 红包抵扣金额 */
    private String redPackAmt;

    /** 最后修改时间 */
    private String lastModifyTime;

    /** 业务数据，结构随业务类型不同，由调用方再解析 */
    private Object businessDate;

    /** 充值手机号 */
    private String mobilePhone;

    /** 手机号持有人 */
    private String mobilePhoneHolder;

    /** 面值 */
    private String facePrice;

    /** 实付金额 */
    private String factPrice;

    /** 话费交易描述 */
    private String transDescribe;

    /** 创建时间 */
    private String createTime;

    /** 话费支付渠道编码 */
    private String payStyle;

    /** 话费交易状态码 */
    private String tranStatusCode;

    /** 话费交易状态描述 */
    private String tranStatusContent;

    /**
     * A primitive int, so a missing status reads as 0 and cannot be told apart from a real status
     * code of 0.
     */
    public int getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getStatusDescript() {
        return statusDescript;
    }

    public void setStatusDescript(String statusDescript) {
        this.statusDescript = statusDescript;
    }

    public String getTransactionDescribe() {
        return transactionDescribe;
    }

    public void setTransactionDescribe(String transactionDescribe) {
        this.transactionDescribe = transactionDescribe;
    }

    public String getTransactionObjectDescribe() {
        return transactionObjectDescribe;
    }

    public void setTransactionObjectDescribe(String transactionObjectDescribe) {
        this.transactionObjectDescribe = transactionObjectDescribe;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Read payType for these records and payStyle for top-up records; the two are separate fields.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * The deduction amount is text. Parse it before doing arithmetic, for example "5.00" becomes
     * 5.00, and treat null as absent.
     */
    public String getRedPackAmt() {
        return redPackAmt;
    }

    public void setRedPackAmt(String redPackAmt) {
        this.redPackAmt = redPackAmt;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * The value's type depends on how it was bound, so check it with instanceof before casting, or
     * a wrong cast throws ClassCastException.
     */
    public Object getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(Object businessDate) {
        this.businessDate = businessDate;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhoneHolder() {
        return mobilePhoneHolder;
    }

    public void setMobilePhoneHolder(String mobilePhoneHolder) {
        this.mobilePhoneHolder = mobilePhoneHolder;
    }

    /**
     * The face value and the actual paid amount are separate text fields. Their difference, for
     * example "50" minus "49.80" giving 0.20, has to be computed by the caller after parsing both.
     */
    public String getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(String facePrice) {
        this.facePrice = facePrice;
    }

    public String getFactPrice() {
        return factPrice;
    }

    public void setFactPrice(String factPrice) {
        this.factPrice = factPrice;
    }

    public String getTransDescribe() {
        return transDescribe;
    }

    public void setTransDescribe(String transDescribe) {
        this.transDescribe = transDescribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayStyle() {
        return payStyle;
    }

    public void setPayStyle(String payStyle) {
        this.payStyle = payStyle;
    }

    /**
     * This code is text, unlike the int transactionStatus, so the two statuses need different
     * comparisons.
     */
    public String getTranStatusCode() {
        return tranStatusCode;
    }

    public void setTranStatusCode(String tranStatusCode) {
        this.tranStatusCode = tranStatusCode;
    }

    public String getTranStatusContent() {
        return tranStatusContent;
    }

    public void setTranStatusContent(String tranStatusContent) {
        this.tranStatusContent = tranStatusContent;
    }
}
