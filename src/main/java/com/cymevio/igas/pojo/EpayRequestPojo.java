/*
 * Serializable bundle of the values for a payment request: card number, transaction batch number,
 * merchant code, discount id, business type and a from marker. All fields start null and are set
 * one at a time through the setters.
 */
package com.cymevio.igas.pojo;

import com.cymevio.igas.enums.BizTypeEnum;

import java.io.Serializable;

public class EpayRequestPojo implements Serializable {
    private String cardNo;
    private String transactionBatchNum;
    private String merchantCode;
    private String discountId;
    /**
     * The only typed field; it holds a BizTypeEnum constant, and Java serialization writes an enum
     * by its constant name.
     */
    private BizTypeEnum bizType;
    /**
     * Stored as given; no set of allowed values is checked here.
     */
    private String from;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public BizTypeEnum getBizType() {
        return bizType;
    }

    public void setBizType(BizTypeEnum bizType) {
        this.bizType = bizType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

}
