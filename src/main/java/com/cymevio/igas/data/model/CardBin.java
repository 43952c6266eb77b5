/*
 * Carries one card-bin lookup result as four text fields, with no logic beyond getters and
 * setters.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>银行卡卡bin查询结果（字段名与接口返回一致，带下划线）<br></p>
 */

public class CardBin implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 返回码，"0000"表示卡号有效 */
    private String ret_code;

    /** 银行名称 */
    private String bank_name;

    /** 卡类型：2 借记卡，3 信用卡 */
    private String cardType;

    /** 银行编码 */
    private String bank_code;

    /**
     * The underscore in the accessor name yields the bean property name ret_code, so renaming the
     * pair would break binding to that key.
     */
    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * The card type is text, so compare it against "2" or "3" as strings, not as numbers.
     */
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }
}
