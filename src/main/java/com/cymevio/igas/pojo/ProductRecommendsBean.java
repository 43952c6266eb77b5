/*
 * Holds one recommended product's display data: its id and text, an image, web and native links,
 * current and original prices, a deadline, display flags, rank, sales volume and merchant code.
 * Every field is private and set through a plain setter with no checks, so nulls and any numbers
 * are stored as given. Int fields start at 0 when never set.
 */
package com.cymevio.igas.pojo;

import java.math.BigDecimal;

/**
 * 功能：商品推荐实体
 */
public class ProductRecommendsBean {
    private String prudId;
    private String title;
    private String subtitle;
    private String displayType;
    /**
     * Left unset it stays 0, which per the getter's rule means the icon is hidden.
     */
    private int rank;
    /**
     * Defaults to 0, the hidden state, until set.
     */
    private int isNew;
    private String img;
    /**
     * BigDecimal keeps exact decimal prices; compare them with compareTo, since equals also checks
     * scale, e.g. 1.0 and 1.00 are not equal.
     */
    private BigDecimal curPrice;
    private BigDecimal oriPrice;
    /**
     * Kept as a raw string; nothing here parses or checks it as a time.
     */
    private String deadeline;
    private String linkUrl;
    private String nativeUrl;
    /**
     * An int flag; nothing here limits it to 0 or 1.
     */
    private int isShow;
    private int saleVolume;
    /**
     * Held as an int, so a code with leading zeros or outside the int range cannot be kept
     * exactly.
     */
    private int merchantCode;

    /**
     * 获取产品id
     */
    public String getPrudId() {
        return prudId;
    }

    /**
     * 设置产品id
     */
    public void setPrudId(String prudId) {
        this.prudId = prudId;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取副标题
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 设置副标题
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    /**
     * 获取各圖標的序號。
     * 得出的是0，表示不顯示。
     */
    public int getRank() {
        return rank;
    }

    /**
     * 各圖標的序號。
     * 得出的是0，表示不顯示。
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * 获取新品标签，0不显示，1 显示
     */
    public int getIsNew() {
        return isNew;
    }

    /**
     * 设置新品标签，0不显示，1 显示
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * 图标
     */
    public String getImg() {
        return img;
    }

    /**
     * 设置图标
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 获取现在的价格
     */
    public BigDecimal getCurPrice() {
        return curPrice;
    }

    /**
     * 设置现在的价格
     */
    public void setCurPrice(BigDecimal curPrice) {
        // Stores the value as given, with no rounding or scale change.
        this.curPrice = curPrice;
    }

    /**
     * 获取原始的价格
     */
    public BigDecimal getOriPrice() {
        return oriPrice;
    }

    /**
     * 设置原始的价格
     */
    public void setOriPrice(BigDecimal oriPrice) {
        this.oriPrice = oriPrice;
    }

    /**
     * 展示的截值时间。
     */
    public String getDeadeline() {
        return deadeline;
    }

    /**
     * 设置截值时间
     */
    public void setDeadeline(String deadeline) {
        this.deadeline = deadeline;
    }

    /**
     * 获取url
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * 设置url
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * 获取本地的url
     */
    public String getNativeUrl() {
        return nativeUrl;
    }

    /**
     * 设置本地url
     */
    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    /**
     * 获取是否显示
     */
    public int getIsShow() {
        return isShow;
    }

    /**
     * 设置是否显示
     */
    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * 获取销量
     */
    public int getSaleVolume() {
        return saleVolume;
    }

    /**
     * 设置销量
     */
    public void setSaleVolume(int saleVolume) {
        this.saleVolume = saleVolume;
    }

    /**
     * 获取串码
     */
    public int getMerchantCode() {
        return merchantCode;
    }

    /**
     * 设置串码
     */
    public void setMerchantCode(int merchantCode) {
        this.merchantCode = merchantCode;
    }
}
