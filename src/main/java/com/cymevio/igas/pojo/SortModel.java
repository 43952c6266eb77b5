package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 城市列表项（按拼音首字母排序）
 */
public class SortModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 城市名 */
    private String name;
    /** 省份 */
    private String province;
    /** 城市编码 */
    private String cityCode;
    /** 拼音首字母 */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Not derived from name here; whoever builds the list must set it, or the item has no group
     * letter.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
