/*
 * Describes one gas company merchant as seven text fields set and read through plain accessors,
 * with no validation or conversion. The merchant code and city code are the identifying values.
 * The name, short name, logo and city name are display text.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>燃气公司<br></p>
 */

public class GasCompany implements Serializable {

    /**
     * Keeps earlier serialized instances readable as long as only compatible changes are made.
     */
    private static final long serialVersionUID = 1L;

    /** 商户名称 */
    private String merchantName;

    /** 商户简称 */
    private String merchantShortName;

    /** 商户编码 */
    private String merchantCode;

    /** 商户图标地址 */
    private String merchantLogo;

    /** 系统类型 */
    private String sysType;

    /** 城市编码 */
    private String cityCode;

    /** 城市名称 */
    private String cityName;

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

    /**
     * Returns the merchant code as stored, or null if it was never set.
     */
    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    /**
     * The system type is opaque text that is kept exactly as received and never interpreted by
     * this class.
     */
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
}
