/*
 * Describes one gas meter found by phone number. It combines identifiers, owner details, company
 * details, a bind status string and a needBind flag. All fields except needBind are text and are
 * stored as given. needBind is a primitive boolean, so it reads false unless a setter or binder
 * sets it true.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>按手机号查到的燃气表（绑定用）<br></p>
 */

public class Meter implements Serializable {

    /**
     * Fixed so that earlier serialized meters stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /** 表编号 */
    private String meterId;

    /** 应用内表id */
    private String appMeterId;

    /** 表号 */
    private String meterNo;

    /** 表具类型编码 */
    private String meterType;

    /** 表档案编码（户号） */
    private String archivesCode;

    /** 户主姓名 */
    private String userName;

    /** 户主手机号 */
    private String mobileNum;

    /** 地址 */
    private String address;

    /** 燃气公司编码 */
    private String companyCode;

    /** 燃气公司名称 */
    private String companyName;

    /** 开户日期 */
    private String date;

    /** 绑定状态：0 未绑定，1 成功，2 失败，3 正在绑定 */
    private String bindStatus;

    /** 是否需要绑定 */
    private boolean needBind;

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    /**
     * The in-app id, the meter id and the meter number are three separate values, so do not use
     * one in place of another.
     */
    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    /**
     * Returns the account code as stored.
     */
    public String getArchivesCode() {
        return archivesCode;
    }

    public void setArchivesCode(String archivesCode) {
        this.archivesCode = archivesCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * The opening date is kept as raw text, and no date parsing or format check happens here.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The status is text, so match it against "0" to "3" as strings. A null value is not the same
     * as "0", the unbound code.
     */
    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    /**
     * The "is" getter form gives the bean property name needBind, so renaming it changes the bound
     * key.
     */
    public boolean isNeedBind() {
        return needBind;
    }

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }
}
