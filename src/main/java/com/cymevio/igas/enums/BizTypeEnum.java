/*
 * Lists business types, each with a seven-digit code string, and resolves a code back to its type
 * through ofBizCode. MeterTypeEnum.ofBizCode builds on that result, and ICCardTypeEnum.ofBizType
 * takes these constants as input.
 */
package com.cymevio.igas.enums;

/**
 * @ClassName 业务编码
 */
public enum BizTypeEnum {
    /**
     * ic卡
     */
    IC("1000001"),
    /**
     * 物联网采暖
     */
    IOT("1000002"),
    /**
     * 自来水
     */
    WATER("1000003"),
    /**
     * 电费
     */
    ELECTRICITY("1000004"),
    /**
     * 电信费
     */
    TELEPHONE("1000005"),
    /**
     * 易联ic卡
     */
    ESLINKIC_IC("1000006"),
    /**
     * 聚使惠
     */
    JUSHIHUI("1000007"),

    /**
     * 易联账单缴费
     */
    ESLINKIC_MEC("1000008"),
    /**
     * 理财
     */
    FINANCE("1000011"),
    /**
     * 默认业务
     */
    NONE("");

    private BizTypeEnum(String bizType) {
        this.code = bizType;
    }
    private String code;

    public String code() {
        return this.code;
    }

    /**
     * @param code
     * @return BizTypeEnum
     * @Description 根据业务编码返回枚举类
     */
    public static BizTypeEnum ofBizCode(String code){
        // A null code throws NullPointerException.
        switch (code){
            case "1000001":
                return IC;
            case "1000002" :
                return IOT;
            case "1000006":
                return ESLINKIC_IC;
            case "1000003" :
                return WATER;
            case "1000004":
                return ELECTRICITY;
            case "1000005":
                return TELEPHONE;
            case "1000007":
                return JUSHIHUI;
            case "1000008":
                return  ESLINKIC_MEC;
            // FINANCE uses 1000011, so the codes are not contiguous. A new type needs both a
            // constant and a case here, or its code silently resolves to NONE.
            case "1000011":
                return FINANCE;
            // Unlisted codes, including the empty string that is NONE's own code, map to NONE, so
            // any non-null input gets a non-null result.
            default:
                return NONE;

        }
    }
}
