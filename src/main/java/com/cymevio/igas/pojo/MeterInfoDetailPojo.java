package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 物联网表详情（价格、用气量、余额）
 */
public class MeterInfoDetailPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 当前价格 */
    private String curPrice;
    /** 本周期累计用气量 */
    private String cycleTotalVolume;
    /** 余额 */
    private String balance;

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getCycleTotalVolume() {
        return cycleTotalVolume;
    }

    public void setCycleTotalVolume(String cycleTotalVolume) {
        this.cycleTotalVolume = cycleTotalVolume;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
