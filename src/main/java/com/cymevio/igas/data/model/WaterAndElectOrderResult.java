/*
 * Serializable holder for the one value a water or electricity payment order returns, read and
 * written through a single getter and setter pair.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>水电缴费下单结果<br></p>
 */

public class WaterAndElectOrderResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 交易批次号 */
    private String transactionBatchNum;

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }
}
