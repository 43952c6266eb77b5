/*
 * Wraps a single transaction batch number, kept as a String with a plain getter and setter and no
 * validation.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p> 燃气IC账户缴费实体类<br></p>
 */

public class BillOrder {
    /** 交易批次号 */
    private String transactionBatchNum;

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }
}
