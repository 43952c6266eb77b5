package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 一条交易（订单）
 */
public class UserTransactionDetailsPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 交易批次号 */
    private String transactionBatchNum;
    /** 业务编码 */
    private String businessCode;
    /** 交易描述 */
    private String transactionDescribe;
    /** 交易状态 */
    private int transactionStatus;
    /** 状态描述 */
    private String statusDescript;
    /** 金额 */
    private String amount;
    /** 最后修改时间 */
    private String lastModifyTime;
    /** 是否允许删除，由列表按交易状态设置 */
    private boolean isAllowDelete;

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

    public String getTransactionDescribe() {
        return transactionDescribe;
    }

    public void setTransactionDescribe(String transactionDescribe) {
        this.transactionDescribe = transactionDescribe;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public boolean isAllowDelete() {
        return isAllowDelete;
    }

    public void setIsAllowDelete(boolean isAllowDelete) {
        this.isAllowDelete = isAllowDelete;
    }
}
