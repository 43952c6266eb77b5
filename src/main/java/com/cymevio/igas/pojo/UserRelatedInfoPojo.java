package com.cymevio.igas.pojo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 用户及其绑定的表具
 */
public class UserRelatedInfoPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    /** 手机号 */
    private String phone;
    /** 姓名 */
    private String userName;
    /** 性别：2 女，其他 男 */
    private String sex;
    /** 签名 */
    private String signature;
    /** 头像url */
    private String img;
    /** 可用余额 */
    private BigDecimal balance;
    /** 冻结余额 */
    private BigDecimal blockedBalance;
    /** 绑定的表具 */
    private List<MeterInfoPojo> meterInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Compare with "2".equals(sex) so that a null value falls into the other branch.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Compare amounts with compareTo, since BigDecimal equals also checks scale, so 1.0 and 1.00
     * are not equal.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * Held apart from balance; neither setter changes the other.
     */
    public BigDecimal getBlockedBalance() {
        return blockedBalance;
    }

    public void setBlockedBalance(BigDecimal blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    /**
     * Null until set; this is the stored list itself, so changes through it change this object.
     */
    public List<MeterInfoPojo> getMeterInfo() {
        return meterInfo;
    }

    public void setMeterInfo(List<MeterInfoPojo> meterInfo) {
        this.meterInfo = meterInfo;
    }
}
