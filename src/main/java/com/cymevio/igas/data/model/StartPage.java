/*
 * Holds a start-page ad as a status enum plus an image address.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>启动页广告<br></p>
 */

public class StartPage {

    /**
     * 启动页状态。Jackson 按名称（"Valid"/"Invalid"）或按序号（0/1 或 "0"/"1"）映射，
     * 所以常量的先后顺序不能随意调整：0 为无效，1 为有效。
     */
    public enum Status {
        Invalid,
        Valid
    }

    /** 状态，接口未给出时视为无效 */
    private Status status = Status.Invalid;

    /** 图片地址 */
    private String img;

    public Status getStatus() {
        return status;
    }

    /**
     * Passing null replaces the Invalid default with null, so callers reading the status must then
     * handle null.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
