/*
 * Records one recent electricity payment as plain text fields: the account number paid, the
 * company and its location. There is no logic; values pass through getters and setters unchanged.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>最近的电费缴费记录<br></p>
 */

public class ElectricityHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 缴费户号 */
    private String paymentNumber;

    /** 电力公司名称 */
    private String companyName;

    /** 电力公司编码 */
    private String electricCompanyCode;

    /** 省份 */
    private String province;

    /** 城市 */
    private String city;

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * The company code is exposed here as electricCompanyCode, while the company class uses
     * companyCode, so copying between the two needs an explicit mapping.
     */
    public String getElectricCompanyCode() {
        return electricCompanyCode;
    }

    /**
     * Any string is accepted, including null.
     */
    public void setElectricCompanyCode(String electricCompanyCode) {
        this.electricCompanyCode = electricCompanyCode;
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
