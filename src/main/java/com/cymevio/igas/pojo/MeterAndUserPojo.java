package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 按户号或表号查询到的表具及户主信息
 */
public class MeterAndUserPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 户号 */
    private String archivesCode;
    /** 户主姓名 */
    private String userName;
    /** 户主手机号 */
    private String mobileNum;
    /** 地址 */
    private String address;
    /** 表号 */
    private String meterNo;
    /** 表类型 */
    private String meterType;
    /** 表id */
    private String appMeterId;
    /** 开户日期 */
    private String date;
    /** 绑定状态："0" 选中待绑定 */
    private String bindStatus;
    /** 是否已加入本次绑定 */
    private boolean isNeedBind;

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

    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public boolean getIsNeedBind() {
        return isNeedBind;
    }

    public void setIsNeedBind(boolean isNeedBind) {
        this.isNeedBind = isNeedBind;
    }
}
