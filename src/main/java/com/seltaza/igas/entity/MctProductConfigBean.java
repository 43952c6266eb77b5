/*
 * Serializable bean for one meter business a merchant has opened. meterType carries a
 * MeterTypeEnum code string and rank carries the display order.
 */
package com.seltaza.igas.entity;

import java.io.Serializable;

/**
 * 商户开通的表计业务（按 rank 排序显示）
 */
public class MctProductConfigBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 表计类型 code，见 enums.MeterTypeEnum
     */
    private String meterType;

    /**
     * Boxed Integer, so rank is null when no value was set, unlike a primitive int.
     */
    private Integer rank;

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
