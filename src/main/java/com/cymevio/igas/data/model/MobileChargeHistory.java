/*
 * Records one phone top-up: record id, user id, transaction id, phone number, prinvce, company,
 * face price, fact price and operation time, all as Strings with plain getters and setters.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>保存手机充值历史记录<br></p>
 */

public class MobileChargeHistory {

    /**
     * Fields have package access, so other classes in this package can read and write them
     * directly, bypassing the setters.
     */
    String id;

    String userId;

    String transId;

    String mobilePhone;

    String prinvce;

    String company;

    String facePrice;

    /**
     * facePrice and factPrice are separate texts; nothing here computes one from the other.
     */
    String factPrice;

    /**
     * Kept as text in whatever format was set; nothing here parses or orders by it.
     */
    String operateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPrinvce() {
        return prinvce;
    }

    public void setPrinvce(String prinvce) {
        this.prinvce = prinvce;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(String facePrice) {
        this.facePrice = facePrice;
    }

    public String getFactPrice() {
        return factPrice;
    }

    public void setFactPrice(String factPrice) {
        this.factPrice = factPrice;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
