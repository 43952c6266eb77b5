/*
 * Serializable record of a gas company the user follows, read and written through plain getters
 * and setters with no validation. ServiceRequestDetailActivity uses its merchant code as the
 * default company code for a work order.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 用户关注的燃气公司（商户）
 */
public class AttentionMct implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to read back.
     */
    private static final long serialVersionUID = 1L;

    /** 商户编码 */
    private String merchantCode;
    /** 商户名称 */
    private String merchantName;
    /** 商户简称 */
    private String merchantShortName;
    /** 系统类型 */
    private String sysType;
    /** 城市编码 */
    private String cityCode;
    /** 城市名称 */
    private String cityName;
    /** 是否为当前关注的商户 */
    private boolean attention;

    /**
     * Returned exactly as stored, so it is null if never set.
     */
    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Under JavaBeans naming, the is prefix exposes this as the boolean property attention.
     */
    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
