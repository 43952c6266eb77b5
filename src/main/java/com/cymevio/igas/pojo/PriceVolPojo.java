package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 按卡上数据查询到的价格及气量
 */
public class PriceVolPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 限购气量 */
    private String limitVol;

    /**
     * Kept as text; parse it before comparing it with a purchase amount.
     */
    public String getLimitVol() {
        return limitVol;
    }

    public void setLimitVol(String limitVol) {
        this.limitVol = limitVol;
    }
}
