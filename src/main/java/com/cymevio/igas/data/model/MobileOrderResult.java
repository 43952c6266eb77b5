/*
 * Carries the transaction batch number and business code returned for a phone top-up order, as
 * package-access Strings that same-package code can also reach without the accessors.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>手机充值返回结果<br></p>
 */

public class MobileOrderResult {

    String transactionBatchNum;

    String businessCode;

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }
}
