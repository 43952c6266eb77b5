/*
 * Holds one business-hall outlet as plain serializable data, read and written only through its
 * getters and setters. Every field is text, including the coordinate, so nothing is parsed or
 * checked when a value is set. All fields start as null until a setter or a data binder fills
 * them.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>营业厅网点<br></p>
 */

public class BussinessHall implements Serializable {

    /**
     * Fixed so that Java serialization keeps accepting stored instances after compatible field
     * changes; changing it makes earlier serialized objects fail to load.
     */
    private static final long serialVersionUID = 1L;

    /** 网点名称 */
    private String storesName;

    /** 备注 */
    private String remark;

    /** 地址 */
    private String address;

    /** 联系电话 */
    private String mobile;

    /** 图标地址 */
    private String logo;

    /** 坐标，文本形式，由调用方拆分 */
    private String coordinate;

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the text exactly as stored, so null or malformed coordinate text reaches the caller
     * unchanged.
     */
    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
