/*
 * Lists transaction states with a string code and a label. ofCode maps a code back to its state by
 * linear search over values().
 */
package com.cymevio.igas.enums;

public enum TranStatusEnums {

    UNPAYED("0","未支付"),
    FINISHED("1","交易完成"),
    CANCELLED("2","交易取消"),
    PAYED_UNFINISHED("3","已付款待执行"),
    REFUNDING("4","退款中"),
    REFUNDED("5","已退款"),
    UNKNOW("9999","未知");

    private String code;
    private String name;

    TranStatusEnums(String code, String name) {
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
    public static TranStatusEnums ofCode(String code) {

        // Unknown or null codes return null, not UNKNOW; only the exact code "9999" yields UNKNOW.
        for (TranStatusEnums enums : values()) {
            if(enums.getCode().equals(code)){
                return enums;
            }
        }

        return null;
    }
}
