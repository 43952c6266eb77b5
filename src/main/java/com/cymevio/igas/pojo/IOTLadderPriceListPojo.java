/*
 * Serializable wrapper around a list of ladder price entries; the setter and getter pass the same
 * list reference through without copying it.
 */
package com.cymevio.igas.pojo;

import com.cymevio.igas.data.model.IOTLadderPriceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 物联网表阶梯价格
 */
public class IOTLadderPriceListPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 阶梯价列表 */
    private List<IOTLadderPriceInfo> ladderPriceInfoPojos;

    /**
     * Null until the setter is called.
     */
    public List<IOTLadderPriceInfo> getLadderPriceInfoPojos() {
        return ladderPriceInfoPojos;
    }

    public void setLadderPriceInfoPojos(List<IOTLadderPriceInfo> ladderPriceInfoPojos) {
        this.ladderPriceInfoPojos = ladderPriceInfoPojos;
    }
}
