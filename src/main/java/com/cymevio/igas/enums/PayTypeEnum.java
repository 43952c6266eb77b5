/*
 * Lists payment channels with a code and a display label. getPayType finds a channel by code and
 * falls back to the NULL constant.
 */
package com.cymevio.igas.enums;

public enum PayTypeEnum {

    /**
     * 支付宝支付
     */
    ALI("10001","支付宝支付"),
    /**
     * 连连支付
     */
    LL("10003","银行卡支付"),
    /**
     * 焦点支付
     */
    EPAY("10004","银行卡支付"),
    /**
     * 微支付
     */
    WFT("10006","微信支付"),
    /**
     * NULL is a real constant with an empty code, so getPayType("") returns it by matching, and
     * any unknown code returns it by fallback.
     */
    NULL("","未知");

    private String code;
    private String name;

    PayTypeEnum(String code, String name){
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static PayTypeEnum getPayType(String value){
        for (PayTypeEnum enums : values()) {
            if(enums.getCode().equals(value)){
                return enums;
            }
        }
        return NULL;
    }
}
