/*
 * Holds one safety-knowledge entry: a title, a picture address and a creation time, all as text.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>安全知识<br></p>
 */

public class SafeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 标题（拼写与接口字段一致） */
    private String safeTittle;

    /** 图片地址 */
    private String picture;

    /** 创建时间 */
    private String createTime;

    /**
     * Renaming this accessor to the correct spelling would change the bound property name.
     */
    public String getSafeTittle() {
        return safeTittle;
    }

    public void setSafeTittle(String safeTittle) {
        this.safeTittle = safeTittle;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
