package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 红包
 */
public class RedEnvelopePojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 红包id */
    private String redPackId;
    /** 红包金额 */
    private String redPackAMT;
    /** 状态：1 未领取，2 未使用，3 已使用，4 已过期 */
    private String redPackStatus;
    /** 有效期，yyyyMMdd */
    private String validity;
    /** 距过期天数 */
    private String overdue;
    /** 触发（分享）人手机号 */
    private String triggerMobile;

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getRedPackAMT() {
        return redPackAMT;
    }

    public void setRedPackAMT(String redPackAMT) {
        this.redPackAMT = redPackAMT;
    }

    /**
     * Status codes are text; compare them with "1" to "4" as strings.
     */
    public String getRedPackStatus() {
        return redPackStatus;
    }

    public void setRedPackStatus(String redPackStatus) {
        this.redPackStatus = redPackStatus;
    }

    /**
     * Stored as received; parse it with the yyyyMMdd pattern before comparing dates.
     */
    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * A day count held as text, separate from validity; nothing here keeps the two consistent.
     */
    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getTriggerMobile() {
        return triggerMobile;
    }

    public void setTriggerMobile(String triggerMobile) {
        this.triggerMobile = triggerMobile;
    }
}
