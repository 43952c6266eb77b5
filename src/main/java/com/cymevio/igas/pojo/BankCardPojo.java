/*
 * Serializable holder for a bank card's type code and card number, with plain accessors and no
 * checks on either value.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 用户绑定的一张银行卡
 */
public class BankCardPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 银行卡类型：2 借记卡，3 信用卡 */
    private String bankCardType;
    /** 银行卡号 */
    private String cardNum;

    /**
     * The type is kept as a string code, not as a number.
     */
    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
