/*
 * Holds the settings for one share action: a title, content, an image address and a target
 * address, all as text.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>分享页面配置<br></p>
 */

public class ShareInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /** 图片地址 */
    private String imagelink;

    /** 目标链接 */
    private String targetlink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The all-lowercase accessor gives the property name imagelink, so renaming it to camel case
     * would change the bound key.
     */
    public String getImagelink() {
        return imagelink;
    }

    public void setImagelink(String imagelink) {
        this.imagelink = imagelink;
    }

    /**
     * The same naming rule applies here to targetlink.
     */
    public String getTargetlink() {
        return targetlink;
    }

    public void setTargetlink(String targetlink) {
        this.targetlink = targetlink;
    }
}
