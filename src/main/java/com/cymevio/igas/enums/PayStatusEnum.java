/*
 * Enumerates payment states, each with a numeric string code and a Chinese label, and resolves a
 * code back to its state by linear search.
 */
package com.cymevio.igas.enums;

/**
 * @ClassName 交易状态
 */
public enum PayStatusEnum {

    /**
     * 支付成功
     */
    SUCCESS("1","成功"),
    /**
     * 待付款
     */
    UNPAY("0","待付款"),
    /**
     * 支付失败
     */
    FAIL("-1","支付失败"),

    /**
     * 退款中
     */
    REFUNDING("3","退款中"),

    /**
     * 已退款
     */
    REFUNDED("4","已退款"),

    /**
     * 支付中
     */
    PAYING("2","支付中");

    private String code;
    private String name;

    PayStatusEnum(String code, String name){
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据code 返回枚举
     * @param code
     * @return
     */
    public static PayStatusEnum ofCode(String code) {

        // Returns null for an unknown or null code, so callers must not assume a state is found.
        // The codes run from "-1" to "4" and are compared only as strings.
        for (PayStatusEnum enums : values()) {
            if(enums.getCode().equals(code)){
                return enums;
            }
        }

        return null;
    }
}
