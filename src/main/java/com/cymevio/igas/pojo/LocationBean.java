/*
 * Serializable city selection with name, code and province, all plain strings set independently;
 * nothing keeps the three consistent.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 当前选择（或定位）的城市
 */
public class LocationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityName;
    private String cityCode;
    private String cityProvince;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Any city code, null included, is accepted as given.
     */
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityProvince() {
        return cityProvince;
    }

    public void setCityProvince(String cityProvince) {
        this.cityProvince = cityProvince;
    }
}
