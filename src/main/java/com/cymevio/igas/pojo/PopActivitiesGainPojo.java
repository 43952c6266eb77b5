package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 首页弹出的红包活动
 */
public class PopActivitiesGainPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 活动id */
    private String actId;
    /** 活动类型 */
    private String actType;
    /** 领取或使用的跳转url */
    private String directUrl;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }
}
