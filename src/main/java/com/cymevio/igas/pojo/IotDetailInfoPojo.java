/*
 * Serializable snapshot of one meter's live readings, all kept as strings with no parsing. Callers
 * must convert values such as balance or voltage themselves before doing any arithmetic.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 物联网表实时信息
 */
public class IotDetailInfoPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 表id */
    private String appMeterId;
    /** 余额 */
    private String balance;
    /** 阀门状态：0 关，1 开 */
    private String valveStatus;
    /** 电池电压 */
    private String voltage;
    /** 当前价格 */
    private String curPrice;
    /** 本周期累计用气量 */
    private String cycleTotalVolume;

    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }

    /**
     * Returned exactly as stored, with no formatting or rounding.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getValveStatus() {
        return valveStatus;
    }

    public void setValveStatus(String valveStatus) {
        this.valveStatus = valveStatus;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    /**
     * Kept as a string, so adding up cycles needs parsing first.
     */
    public String getCycleTotalVolume() {
        return cycleTotalVolume;
    }

    public void setCycleTotalVolume(String cycleTotalVolume) {
        this.cycleTotalVolume = cycleTotalVolume;
    }
}
