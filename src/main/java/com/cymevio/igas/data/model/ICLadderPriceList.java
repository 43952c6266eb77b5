/*
 * Describes tiered pricing for an IC account: organization id, current price, price id, total
 * usage, the tier ceiling, household count, cycle, whether tiers are used, and the list of tier
 * entries, whose element type is Serializable too. No serialVersionUID is declared, so the JVM
 * computes one from the class shape and changing the fields breaks reading instances serialized
 * before the change.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>IC阶梯价格实体<br></p>
 */

public class ICLadderPriceList implements Serializable {
    /**
     * 单位Id
     */
    private String orgId;

    /**
     * 当前价格
     */
    private Float curPrice;

    /**
     * 价格Id
     */
    private String gasCompanyPriceId;

    /**
     * 总使用量
     */
    private int totalUsageAmount;

    /**
     * 阶梯价格的最大气量
     */
    private int limitAmount;

    /**
     * 用户户数
     */
    private String householdNum;

    /**
     * 阶梯周期
     */
    private String ladderCycle;

    /**
     * 是否使用阶梯
     */
    private String isUseLadder;

    /**
     * 阶梯价列表
     */
    private List<ICLadderPriceInfo> ladderPirce;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getHouseholdNum() {
        return householdNum;
    }

    public void setHouseholdNum(String householdNum) {
        this.householdNum = householdNum;
    }

    public String getLadderCycle() {
        return ladderCycle;
    }

    public void setLadderCycle(String ladderCycle) {
        this.ladderCycle = ladderCycle;
    }

    /**
     * A String, not a boolean; this class does not say which text means tiers are on.
     */
    public String getIsUseLadder() {
        return isUseLadder;
    }

    public void setIsUseLadder(String isUseLadder) {
        this.isUseLadder = isUseLadder;
    }

    /**
     * int fields default to 0, so an unset limit cannot be told apart from a real 0; nothing
     * checks totalUsageAmount against it.
     */
    public int getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public int getTotalUsageAmount() {
        return totalUsageAmount;
    }

    public void setTotalUsageAmount(int totalUsageAmount) {
        this.totalUsageAmount = totalUsageAmount;
    }

    /**
     * Boxed Float: null until set, and unboxing null throws NullPointerException.
     */
    public Float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(Float curPrice) {
        this.curPrice = curPrice;
    }

    public String getGasCompanyPriceId() {
        return gasCompanyPriceId;
    }

    public void setGasCompanyPriceId(String gasCompanyPriceId) {
        this.gasCompanyPriceId = gasCompanyPriceId;
    }

    /**
     * Returns the stored list itself; null until setLadderPirce is called.
     */
    public List<ICLadderPriceInfo> getLadderPirce() {
        return ladderPirce;
    }

    public void setLadderPirce(List<ICLadderPriceInfo> ladderPirce) {
        this.ladderPirce = ladderPirce;
    }
}
