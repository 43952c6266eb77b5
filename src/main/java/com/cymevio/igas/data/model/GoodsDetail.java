/*
 * Holds one product listing as ten text fields, including the prices, the shipping flag and the
 * sales count, which are all stored as display strings. No arithmetic or parsing happens here. A
 * caller that needs numbers must convert the text itself and handle null or non-numeric values.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>聚实惠商品<br></p>
 */

public class GoodsDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 商品id */
    private String id;

    /** 商品名称 */
    private String name;

    /** 图片地址 */
    private String pic;

    /** 现价 */
    private String currentPrice;

    /** 原价 */
    private String originalPrice;

    /** 是否包邮（展示文本） */
    private String mailFree;

    /** 销量（展示文本） */
    private String salesVolume;

    /** 来源：1 天猫，2 淘宝 */
    private String fromId;

    /** 来源名称 */
    private String from;

    /** 商品链接 */
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * The current price is text. Comparing it with the original price, for example "19.90" against
     * "29.90", needs numeric parsing first, because string comparison orders characters, not
     * amounts.
     */
    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Accepts any text, including null.
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getMailFree() {
        return mailFree;
    }

    public void setMailFree(String mailFree) {
        this.mailFree = mailFree;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    /**
     * The source id is text, so compare it with "1" or "2" as strings.
     */
    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    /**
     * The accessor pair gives the bean property name from, which must stay matched to the incoming
     * key.
     */
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
