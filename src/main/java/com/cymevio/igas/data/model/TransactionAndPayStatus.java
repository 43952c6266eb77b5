/*
 * Carries the result of one status query as three text fields: the pay status, the transaction
 * status and the batch number.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>交易及支付状态查询结果<br></p>
 * 支付结果弹窗（PaySuccessView）读取支付状态、交易状态和交易批次号。
 */

public class TransactionAndPayStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 支付状态，见 PayStatusEnum */
    private String payStatus;

    /** 交易状态，见 TranStatusEnums */
    private String transactionStatus;

    /** 交易批次号 */
    private String transactionBatchNum;

    /**
     * The pay status is raw text and is not converted to an enum here, so callers compare the
     * strings themselves.
     */
    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * The transaction status is also kept as text.
     */
    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Returns the batch number as stored.
     */
    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }
}
