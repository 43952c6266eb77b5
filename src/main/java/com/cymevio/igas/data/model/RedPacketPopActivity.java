/*
 * Carries the parameters of a red-packet campaign shown in a popup: id and name, start and end
 * times, type, rule, pool account, link for claiming or using, budget and used amounts, expected,
 * issued and used user counts, status, and creation and modification times. All sixteen fields are
 * Strings with plain getters and setters, so times, amounts and counts stay as text and no rule
 * between them is checked.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>弹出红包时进行需要的参数<br></p>
 */

public class RedPacketPopActivity {
    /**
     * 活动id
     */
    private String actId;
    /**
     * 活动名称
     */
    private String actName;

    /**
     * 活动开始时间
     */
    private String begAct;

    /**
     * 活动结束时间
     */
    private String endAct;

    /**
     * 活动类型
     */
    private String actType;

    /**
     * 活动规则
     */
    private String actRule;

    /**
     * 红包池账户
     */
    private String actAccount;

    /**
     * 领取或者使用相应的跳转url
     */
    private String directUrl;

    /**
     * 预算金额
     */
    private String distributedAmt;

    /**
     * 已使用金额
     */
    private String usedAmt;

    /**
     * 预计使用用户数
     */
    private String distributedNum;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 活动状态
     */
    private String actStatus;

    /**
     * 修改时间
     */
    private String modifyTime;

    /**
     * 已发放人数
     */
    private String actingNum;

    /**
     * 已使用人数
     */
    private String usedNum;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    /**
     * Status is kept as text; this class defines no set of status values.
     */
    public String getActStatus() {
        return actStatus;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    /**
     * Start and end are texts, so nothing here checks that begAct comes before endAct or compares
     * either with the current time.
     */
    public String getBegAct() {
        return begAct;
    }

    public void setBegAct(String begAct) {
        this.begAct = begAct;
    }

    public String getEndAct() {
        return endAct;
    }

    public void setEndAct(String endAct) {
        this.endAct = endAct;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getActRule() {
        return actRule;
    }

    public void setActRule(String actRule) {
        this.actRule = actRule;
    }

    public String getActAccount() {
        return actAccount;
    }

    public void setActAccount(String actAccount) {
        this.actAccount = actAccount;
    }

    /**
     * Returned as stored, with no format check.
     */
    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Budget and used amount stay as text; a remaining budget needs both parsed first, e.g. 100.00
     * and 30.00 give 70.00 left, and nothing here keeps usedAmt within distributedAmt.
     */
    public String getDistributedAmt() {
        return distributedAmt;
    }

    public void setDistributedAmt(String distributedAmt) {
        this.distributedAmt = distributedAmt;
    }

    public String getUsedAmt() {
        return usedAmt;
    }

    public void setUsedAmt(String usedAmt) {
        this.usedAmt = usedAmt;
    }

    public String getDistributedNum() {
        return distributedNum;
    }

    public void setDistributedNum(String distributedNum) {
        this.distributedNum = distributedNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Issued and used counts are separate texts; nothing here keeps usedNum at or below actingNum.
     */
    public String getActingNum() {
        return actingNum;
    }

    public void setActingNum(String actingNum) {
        this.actingNum = actingNum;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }
}
