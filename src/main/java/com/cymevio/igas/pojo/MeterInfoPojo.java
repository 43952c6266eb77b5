/*
 * Serializable record of one bound meter: its identifiers, the householder's details and the gas
 * company that serves it, all plain strings with no validation. ServiceRequestDetailActivity
 * copies name, archivesCode, address, householderPhone and companyCode from an instance into the
 * work order form, and takes the phone only when it is non-empty.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 用户绑定的表具
 */
public class MeterInfoPojo implements Serializable {

    /**
     * Fixed serialization version; keep it unchanged for as long as stored or passed instances
     * must still read back.
     */
    private static final long serialVersionUID = 1L;

    /** 表id */
    private String appMeterId;
    /** 户号 */
    private String archivesCode;
    /** 表号 */
    private String meterNo;
    /** 表类型，见 MeterTypeEnum */
    private String gasmeterType;
    /** 户主姓名 */
    private String name;
    /** 备注名 */
    private String nickName;
    /** 地址 */
    private String address;
    /** 户主电话 */
    private String householderPhone;
    /** 开户时间 */
    private String accountOpenTime;
    /** 燃气公司id */
    private String companyId;
    /** 燃气公司编码 */
    private String companyCode;
    /** 燃气公司名称 */
    private String companyName;
    /** 燃气公司简称 */
    private String companyShortName;
    /** 燃气公司logo */
    private String companyLogo;
    /** 代收机构编码 */
    private String payAgencyCode;

    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }

    /**
     * The work order form puts this value into its user number field.
     */
    public String getArchivesCode() {
        return archivesCode;
    }

    public void setArchivesCode(String archivesCode) {
        this.archivesCode = archivesCode;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    /**
     * Returned as the raw type string; matching it to a MeterTypeEnum is up to the caller.
     */
    public String getGasmeterType() {
        return gasmeterType;
    }

    public void setGasmeterType(String gasmeterType) {
        this.gasmeterType = gasmeterType;
    }

    /**
     * The work order form puts this value into its name field.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Separate from name; setting one leaves the other unchanged.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * May be empty or null; in that case the service request form keeps the user's own phone.
     */
    public String getHouseholderPhone() {
        return householderPhone;
    }

    public void setHouseholderPhone(String householderPhone) {
        this.householderPhone = householderPhone;
    }

    public String getAccountOpenTime() {
        return accountOpenTime;
    }

    public void setAccountOpenTime(String accountOpenTime) {
        this.accountOpenTime = accountOpenTime;
    }

    /**
     * Company id and company code are independent fields, and nothing here keeps them in step.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Used as the company code when a work order is created for this meter.
     */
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

    public String getCompanyShortName() {
        return companyShortName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getPayAgencyCode() {
        return payAgencyCode;
    }

    public void setPayAgencyCode(String payAgencyCode) {
        this.payAgencyCode = payAgencyCode;
    }
}
