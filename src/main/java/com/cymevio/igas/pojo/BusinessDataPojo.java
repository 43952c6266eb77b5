/*
 * Result row of a business query: query identifier, amount, order number, recharge status,
 * supplier name and card number. Each is a string with a plain getter and setter.
 */
package com.cymevio.igas.pojo;

/**
 * 业务办理查询
 */
public class BusinessDataPojo {

    private String paymentNumber;//查询标识

    /**
     * Text only; no number format or currency is enforced.
     */
    private String amount;//金额

    private String transactionBatchNum;//订单号

    /**
     * An uninterpreted string; this class does not define or check its values.
     */
    private String rechargeStatus;//状态

    private String companyName;//供气公司名称

    private String bankCardNum;//银行卡编号

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }
}
