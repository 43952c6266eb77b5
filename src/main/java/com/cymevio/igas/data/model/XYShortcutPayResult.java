/*
 * Holds a payment's batch number and serial number as two plain strings with getters and setters.
 */
package com.cymevio.igas.data.model;

/**
 * 支付成功的结果
 */

public class XYShortcutPayResult {
    /**
     * Both fields stay null until their setters run.
     */
    private String payBatchNum;
    private String paySerialNo;

    public String getPaySerialNo() {
        return paySerialNo;
    }

    public String getPayBatchNum() {
        return payBatchNum;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
    }

    public void setPayBatchNum(String payBatchNum) {
        this.payBatchNum = payBatchNum;
    }

}
