/*
 * Holds the result of a phone top-up lookup: search id, province, city, company, face prices, fact
 * prices, a support flag and a temporary price, all as private Strings with getters and setters.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>手机充值查询信息<br></p>
 */

public class MobileSearchInfo {
    private String searchId;

    private String province;

    private String city;

    private String company;

    /**
     * Plural name, but each is a single String; this class keeps no list and does not split it.
     */
    private String facePrices;

    private String factPrices;

    /**
     * Kept as text; no boolean conversion happens here.
     */
    private String support;


    /**
     * No relation to facePrices or factPrices is enforced.
     */
    private String tempPrice;

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFacePrices() {
        return facePrices;
    }

    public void setFacePrices(String facePrices) {
        this.facePrices = facePrices;
    }

    public String getFactPrices() {
        return factPrices;
    }

    public void setFactPrices(String factPrices) {
        this.factPrices = factPrices;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getTempPrice() {
        return tempPrice;
    }

    public void setTempPrice(String tempPrice) {
        this.tempPrice = tempPrice;
    }

}
