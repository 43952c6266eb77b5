/*
 * Describes one electricity billing company as four plain text fields, read and written through
 * getters and setters with no validation or derived values.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>电费缴费单位<br></p>
 */

public class ElectricityCompany implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 单位名称 */
    private String companyName;

    /** 单位编码 */
    private String companyCode;

    /** 省份 */
    private String province;

    /** 城市 */
    private String city;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns the company code as stored; it is null until set.
     */
    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
