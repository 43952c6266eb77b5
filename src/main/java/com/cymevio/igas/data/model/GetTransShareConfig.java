/*
 * Holds four String settings for a share action: a display switch, a business code, a share topic
 * code and an activity id, each with a plain getter and setter.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>分享列表执行的实体数据结构<br></p>
 */

public class GetTransShareConfig {
    /**
     * Kept as text; this class does not define which values turn the display on or off.
     */
    private String switchDisplay;
    private String businessCode;
    private String shareTopicCode;
    private String actId;

    public String getSwitchDisplay() {
        return switchDisplay;
    }

    public void setSwitchDisplay(String switchDisplay) {
        this.switchDisplay = switchDisplay;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getShareTopicCode() {
        return shareTopicCode;
    }

    public void setShareTopicCode(String shareTopicCode) {
        this.shareTopicCode = shareTopicCode;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }
}
