/*
 * Describes one price tier of a stepped tariff: the tier number, an optional price and the usable
 * amount.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>iot阶梯价格的每一个元素，字段与 IC 阶梯价格元素（ICLadderPriceInfo）一致<br></p>
 */

public class IOTLadderPriceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 阶梯数 */
    private int ladderNum;

    /** 阶梯价，可能为空 */
    private Float ladderPrice;

    /** 可用气量 */
    private int ladderUseableAmount;

    public int getLadderNum() {
        return ladderNum;
    }

    public void setLadderNum(int ladderNum) {
        this.ladderNum = ladderNum;
    }

    /**
     * The price is a boxed Float that can be null, so unboxing it into a float throws
     * NullPointerException.
     */
    public Float getLadderPrice() {
        return ladderPrice;
    }

    public void setLadderPrice(Float ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    /**
     * A primitive int, so an unset amount reads as 0 and cannot be told apart from a real zero.
     */
    public int getLadderUseableAmount() {
        return ladderUseableAmount;
    }

    public void setLadderUseableAmount(int ladderUseableAmount) {
        this.ladderUseableAmount = ladderUseableAmount;
    }
}
