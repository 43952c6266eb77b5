/*
 * Describes a gas merchant within a city as five text fields with plain accessors. It carries the
 * same name, short name, code, city code and system type fields as the gas company class, but has
 * no logo and no city name. Copying between the two classes has to be done field by field.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>城市下的燃气商户<br></p>
 */

public class MerchantInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 商户名称 */
    private String merchantName;

    /** 商户简称 */
    private String merchantShortName;

    /** 商户编码 */
    private String merchantCode;

    /** 城市编码 */
    private String cityCode;

    /** 系统类型 */
    private String sysType;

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
     * Returns the merchant code as stored; it is null until set.
     */
    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * The system type is opaque text that is passed through without interpretation.
     */
    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
