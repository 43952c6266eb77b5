/*
 * Maps the three meter-type code strings to display names. ofCode finds a type by a linear scan
 * over values().
 */
package com.seltaza.igas.enums;

/**
 * 易联表计类型（code 与主版本 MeterTypeEnum 的 SELTAZA_* 一致）
 */
public enum MeterTypeEnum {

    ICMETER("4", "IC卡表"),

    IOTMETER("5", "物联网表"),

    MECMETER("6", "机械表");

    private final String code;

    private final String meterName;

    MeterTypeEnum(String code, String meterName) {
        this.code = code;
        this.meterName = meterName;
    }

    public String code() {
        return code;
    }

    public String meterName() {
        return meterName;
    }

    /**
     * 未知或为 null 的 code 返回 null
     */
    public static MeterTypeEnum ofCode(String code) {
        for (MeterTypeEnum type : values()) {
            // equals is called on the constant's own non-null code, so a null argument matches
            // nothing and falls through to return null instead of throwing.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
