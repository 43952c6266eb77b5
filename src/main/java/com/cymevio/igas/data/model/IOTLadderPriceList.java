/*
 * Wraps the list of IOTLadderPriceInfo entries in a Serializable class; the getter and setter pass
 * the same list reference with no copy.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>iot阶梯价格实体<br></p>
 */

public class IOTLadderPriceList implements Serializable {


    private List<IOTLadderPriceInfo> ladderPriceInfo;

    public List<IOTLadderPriceInfo> getLadderPriceInfo() {
        return ladderPriceInfo;
    }

    public void setLadderPriceInfo(List<IOTLadderPriceInfo> ladderPriceInfo) {
        this.ladderPriceInfo = ladderPriceInfo;
    }
}
