/*
 * Carries a gas IC account bill: user identity and type, account balance, bill total, organization
 * number, and the list of fee records with a separate record count. Each field is a String or a
 * list with a plain getter and setter and no validation, so amounts and counts stay as text and
 * any arithmetic needs parsing first.
 */
package com.cymevio.igas.data.model;

import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>燃气IC账户账单信息实体<br></p>
 */

public class BillInfo {
    /* 用户信息 */
    /** 用户编号  */
    private String userNo;

    /** 用户名称   */
    private String userName;

    /** 用户地址 */
    private String userAddress;

    /** 用户类型编号 */
    private String userTypeNo;

    /** 用户类型描述   */
    private String userTypeDes;

    /* 账户信息 */
    /** 账号余额 */
    private String accountBalance;

    /* 账单信息 */
    /** 账单总额  */
    private String feesTotal;

    /** 单位编号 */
    private String organizationNo;

    /* 账单记录 */
    /** 账单记录总条数 */
    private String feeRecordCount;

    /** 账单记录列表 */
    private List<FeeRecord> feeRecordList;


    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserTypeNo() {
        return userTypeNo;
    }

    public void setUserTypeNo(String userTypeNo) {
        this.userTypeNo = userTypeNo;
    }

    public String getUserTypeDes() {
        return userTypeDes;
    }

    public void setUserTypeDes(String userTypeDes) {
        this.userTypeDes = userTypeDes;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getFeesTotal() {
        return feesTotal;
    }

    public void setFeesTotal(String feesTotal) {
        this.feesTotal = feesTotal;
    }

    public String getOrganizationNo() {
        return organizationNo;
    }

    public void setOrganizationNo(String organizationNo) {
        this.organizationNo = organizationNo;
    }

    /**
     * Returned as stored text; nothing checks it against getFeeRecordList().size(), and it is null
     * if never set.
     */
    public String getFeeRecordCount() {
        return feeRecordCount;
    }

    public void setFeeRecordCount(String feeRecordCount) {
        this.feeRecordCount = feeRecordCount;
    }

    /**
     * Returns the stored list itself, so edits through it change this object; null until set.
     */
    public List<FeeRecord> getFeeRecordList() {
        return feeRecordList;
    }

    /**
     * Keeps the caller's list by reference; null or empty lists are stored as given.
     */
    public void setFeeRecordList(List<FeeRecord> feeRecordList) {
        this.feeRecordList = feeRecordList;
    }
}
