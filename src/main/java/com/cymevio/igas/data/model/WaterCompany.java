/*
 * Serializable bean for one water payment unit, described by name, code, province and city. Each
 * of the four text fields has a plain getter and setter, and none of them is checked or derived.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>水费缴费单位<br></p>
 */

public class WaterCompany implements Serializable {

    /**
     * Fixed version tag for Java serialization; changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** 单位名称 */
    private String company;

    /** 单位编码 */
    private String code;

    /** 省份 */
    private String province;

    /** 城市 */
    private String city;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
