/*
 * Serializable holder for one home-page carousel ad. The image, in-app target, web link and title
 * are kept as plain strings, each with a getter and setter that do no checking.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>首页轮播广告<br></p>
 */

public class ADInfoPojo implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 图片地址 */
    private String img;

    /** 应用内跳转地址 */
    private String nativeUrl;

    /** 网页链接 */
    private String linkUrl;

    /** 标题 */
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
