/*
 * One outstanding fee line of a bill: its id, fee type code and description, bill date, unit
 * price, quantity and several money parts that end in feeTotal. Every value is a string, so this
 * class does no arithmetic and nothing keeps feeTotal consistent with the other parts.
 */
package com.cymevio.igas.pojo;

public class FeeRecordPojo {

	public FeeRecordPojo() {

	}

	private String feeId;
	private String feeTypeNo;
	private String feeTypeDes;
	private String billDate;
	/**
	 * Price and quantity are kept as strings; costTotal is stored on its own and never computed
	 * from them here.
	 */
	private String feePrice;
	private String feeQuantity;
	private String costTotal;
	private String feeCoupon;
	private String feeLate;
	private String feeAccountPay;
	/**
	 * Set independently of the other money fields, so any total must come from whoever fills the
	 * record.
	 */
	private String feeTotal;

	public String getFeeId() {
		return feeId;
	}

	public void setFeeId(final String feeId) {
		this.feeId = feeId;
	}

	public String getFeeTypeNo() {
		return feeTypeNo;
	}

	public void setFeeTypeNo(final String feeTypeNo) {
		this.feeTypeNo = feeTypeNo;
	}

	public String getFeeTypeDes() {
		return feeTypeDes;
	}

	public void setFeeTypeDes(final String feeTypeDes) {
		this.feeTypeDes = feeTypeDes;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(final String billDate) {
		this.billDate = billDate;
	}

	public String getFeePrice() {
		return feePrice;
	}

	public void setFeePrice(final String feePrice) {
		this.feePrice = feePrice;
	}

	public String getFeeQuantity() {
		return feeQuantity;
	}

	public void setFeeQuantity(final String feeQuantity) {
		this.feeQuantity = feeQuantity;
	}

	public String getCostTotal() {
		return costTotal;
	}

	public void setCostTotal(final String costTotal) {
		this.costTotal = costTotal;
	}

	public String getFeeCoupon() {
		return feeCoupon;
	}

	public void setFeeCoupon(final String feeCoupon) {
		this.feeCoupon = feeCoupon;
	}

	public String getFeeLate() {
		return feeLate;
	}

	public void setFeeLate(final String feeLate) {
		this.feeLate = feeLate;
	}

	public String getFeeAccountPay() {
		return feeAccountPay;
	}

	public void setFeeAccountPay(final String feeAccountPay) {
		this.feeAccountPay = feeAccountPay;
	}

	public String getFeeTotal() {
		return feeTotal;
	}

	public void setFeeTotal(final String feeTotal) {
		this.feeTotal = feeTotal;
	}

}
