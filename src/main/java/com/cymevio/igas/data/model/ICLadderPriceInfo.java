/*
 * One tier of a tiered price: usable quantity, price and tier number. It is Serializable with a
 * fixed serialVersionUID.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>阶梯价格的每一个元素<br></p>
 */

public class ICLadderPriceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 可用气量
     */
    private int ladderUseableAmount;

    /**
     * 阶梯价
     */
    private Float ladderPrice;

    /**
     * 阶梯数
     */
    private int ladderNum;

    public int getLadderUseableAmount() {
        return ladderUseableAmount;
    }

    public void setLadderUseableAmount(int ladderUseableAmount) {
        this.ladderUseableAmount = ladderUseableAmount;
    }

    /**
     * Boxed Float: null until set, and unboxing a null into a float throws NullPointerException.
     */
    public Float getLadderPrice() {
        return ladderPrice;
    }

    public void setLadderPrice(Float ladderPrice) {
        this.ladderPrice = ladderPrice;
    }

    /**
     * int fields default to 0, so an unset tier number reads as 0.
     */
    public int getLadderNum() {
        return ladderNum;
    }

    public void setLadderNum(int ladderNum) {
        this.ladderNum = ladderNum;
    }
}
