package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 燃气公司
 */
public class GasCompanyPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 商户编码 */
    private String merchantCode;
    /** 商户名称 */
    private String merchantName;
    /** 系统类型（表类型） */
    private String sysType;
    /** 城市编码 */
    private String cityCode;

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
}
