package com.cymevio.igas.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * IC卡表阶梯价格
 */
public class ICLadderPriceListPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 当前价格 */
    private Float curPrice;
    /** 总使用量 */
    private int totalUsageAmount;
    /** 阶梯价格的最大气量 */
    private int limitAmount;
    /** 是否使用阶梯 */
    private String isUseLadder;
    /** 阶梯价列表（字段名与数据键一致） */
    private List<ICLadderPriceInfoPojo> ladderPirce;

    public Float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(Float curPrice) {
        this.curPrice = curPrice;
    }

    public int getTotalUsageAmount() {
        return totalUsageAmount;
    }

    public void setTotalUsageAmount(int totalUsageAmount) {
        this.totalUsageAmount = totalUsageAmount;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getIsUseLadder() {
        return isUseLadder;
    }

    public void setIsUseLadder(String isUseLadder) {
        this.isUseLadder = isUseLadder;
    }

    public List<ICLadderPriceInfoPojo> getLadderPirce() {
        return ladderPirce;
    }

    public void setLadderPirce(List<ICLadderPriceInfoPojo> ladderPirce) {
        this.ladderPirce = ladderPirce;
    }
}
