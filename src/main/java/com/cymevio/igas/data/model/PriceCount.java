/*
 * Holds the amount to pay for a gas top-up as an unparsed String with a getter and setter.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>燃气充值时需要的需要付款的金额<br></p>
 */

public class PriceCount {
    private String costAmount;

    public String getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }
}
