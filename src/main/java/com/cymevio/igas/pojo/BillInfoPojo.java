/*
 * Bill summary for one user: identity and address, user type, account balance, the total owed and
 * the list of outstanding fee records. Every value is a string, including amounts and the record
 * count, so parsing and formatting are left to callers.
 */
package com.cymevio.igas.pojo;

import java.util.List;

public class BillInfoPojo {

	private String userNo;

	private String userName;

	private String userAddress;

	/**
	 * The type code, paired with the readable description in userTypeDes.
	 */
	private String userTypeNo;
	private String userTypeDes;

	/**
	 * A string, so callers must parse it before doing arithmetic; nothing here checks its format.
	 */
	private String accountBalance;
	/**待缴费 总费用*/
	private String feesTotal;

	private String organizationNo;

	/**
	 * Held apart from feeRecordList, and nothing here keeps it equal to the list's size.
	 */
	private String feeRecordCount;

	/**待缴费 明细 list*/
	private List<FeeRecordPojo> feeRecordList;

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(final String userNo) {
		this.userNo = userNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(final String userAddress) {
		this.userAddress = userAddress;
	}

	public String getUserTypeNo() {
		return userTypeNo;
	}

	public void setUserTypeNo(final String userTypeNo) {
		this.userTypeNo = userTypeNo;
	}

	public String getUserTypeDes() {
		return userTypeDes;
	}

	public void setUserTypeDes(final String userTypeDes) {
		this.userTypeDes = userTypeDes;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(final String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getFeesTotal() {
		return feesTotal;
	}

	public void setFeesTotal(final String feesTotal) {
		this.feesTotal = feesTotal;
	}

	public String getOrganizationNo() {
		return organizationNo;
	}

	public void setOrganizationNo(final String organizationNo) {
		this.organizationNo = organizationNo;
	}

	public String getFeeRecordCount() {
		return feeRecordCount;
	}

	public void setFeeRecordCount(final String feeRecordCount) {
		this.feeRecordCount = feeRecordCount;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public List<FeeRecordPojo> getFeeRecordList() {
		return feeRecordList;
	}

	public void setFeeRecordList(final List<FeeRecordPojo> feeRecordList) {
		this.feeRecordList = feeRecordList;
	}

}
