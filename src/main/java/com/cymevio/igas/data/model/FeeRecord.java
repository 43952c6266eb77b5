/*
 * Describes one fee line of an account bill: type code and description, bill date, unit price,
 * quantity, subtotal, coupon, late fee, account-paid part and amount due. All eleven fields are
 * Strings with matching getters and setters and no validation or arithmetic, so no relation
 * between them is enforced here.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>燃气IC账户欠费信息实体<br></p>
 */

public class FeeRecord {

    /** 记录ID */
    private String feeId;

    /** 费用类型编码  */
    private String feeTypeNo;

    /** 费用类型 */
    private String feeTypeDes;

    /** 账单日期 */
    private String billDate;

    /** 单价 */
    private String feePrice;

    /** 用气量 */
    private String feeQuantity;

    /** 金额小计 */
    private String costTotal;

    /** 优惠券金额 */
    private String feeCoupon;

    /** 滞纳金金额 */
    private String feeLate;

    /** 账户支付金额 */
    private String feeAccountPay;

    /** 应付金额 */
    private String feeTotal;

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getFeeTypeNo() {
        return feeTypeNo;
    }

    public void setFeeTypeNo(String feeTypeNo) {
        this.feeTypeNo = feeTypeNo;
    }

    public String getFeeTypeDes() {
        return feeTypeDes;
    }

    public void setFeeTypeDes(String feeTypeDes) {
        this.feeTypeDes = feeTypeDes;
    }

    /**
     * The date is kept as raw text in whatever format it was set with.
     */
    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getFeePrice() {
        return feePrice;
    }

    public void setFeePrice(String feePrice) {
        this.feePrice = feePrice;
    }

    public String getFeeQuantity() {
        return feeQuantity;
    }

    public void setFeeQuantity(String feeQuantity) {
        this.feeQuantity = feeQuantity;
    }

    /**
     * Returned as stored; not computed from getFeePrice and getFeeQuantity, so a price of 3.00 and
     * quantity of 10 need not give 30.00 here.
     */
    public String getCostTotal() {
        return costTotal;
    }

    public void setCostTotal(String costTotal) {
        this.costTotal = costTotal;
    }

    public String getFeeCoupon() {
        return feeCoupon;
    }

    public void setFeeCoupon(String feeCoupon) {
        this.feeCoupon = feeCoupon;
    }

    public String getFeeLate() {
        return feeLate;
    }

    public void setFeeLate(String feeLate) {
        this.feeLate = feeLate;
    }

    public String getFeeAccountPay() {
        return feeAccountPay;
    }

    public void setFeeAccountPay(String feeAccountPay) {
        this.feeAccountPay = feeAccountPay;
    }

    /**
     * Read as stored; this class never derives it from costTotal, feeCoupon, feeLate and
     * feeAccountPay.
     */
    public String getFeeTotal() {
        return feeTotal;
    }

    public void setFeeTotal(String feeTotal) {
        this.feeTotal = feeTotal;
    }
}
