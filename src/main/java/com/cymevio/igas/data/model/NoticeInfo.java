/*
 * Holds one home-page notice: a title, a picture address and a creation time, all as text.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>首页公告<br></p>
 */

public class NoticeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 标题（拼写与接口字段一致） */
    private String noticeTittle;

    /** 图片地址 */
    private String picture;

    /** 创建时间 */
    private String createTime;

    /**
     * Renaming this accessor to the correct spelling would change the property name and stop the
     * incoming title from binding.
     */
    public String getNoticeTittle() {
        return noticeTittle;
    }

    public void setNoticeTittle(String noticeTittle) {
        this.noticeTittle = noticeTittle;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * The creation time is raw text, not a parsed date.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
