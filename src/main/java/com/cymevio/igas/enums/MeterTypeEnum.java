/*
 * Describes meter types by a one-character code and a payment label, and maps other identifiers
 * onto them. ofCode resolves codes, ofBizCode and ofBizType resolve business codes and types, and
 * ofMenuType resolves menu entries. getMeterName gives a display name for each type. Misses are
 * handled differently: ofCode falls back to NONE, while ofBizType and ofMenuType return null, so
 * callers on those paths must check for null.
 */
package com.cymevio.igas.enums;

/**
 * 表计类型code
 */
public enum MeterTypeEnum {

    /**
     * 账单缴费
     */
    METER_TYPE_MECMETER("1","账单缴费"),
    /**
     * IC卡购气
     */
    METER_TYPE_ICMETER("2","IC卡购气"),
    /**
     * 燃气账户充值
     */
    METER_TYPE_IOTMETER("3","燃气账户充值"),


    /**
     *易联IC卡购气
     */
    SELTAZA_METER_TYPE_ICMETER("4","IC卡购气"),
    /**
     *易联燃气账户充值
     */
    SELTAZA_METER_TYPE_IOTMETER("5","燃气账户充值"),
    /**
     *易联账单缴费
     */
    SELTAZA_METER_TYPE_MECMETER("6","账单缴费"),
    /**
     * NONE has an empty code and an empty label, and it is the fallback result of ofCode.
     */
    NONE("","")
    ;

    MeterTypeEnum(String meterCode, String payTxt) {
        this.code = meterCode;
        this.payTxt = payTxt;
    }

    /**
     * 表计类型code
     */
    private String code;

    /**
     * 缴费文字说明
     */
    private String payTxt;

    public String code() {
        return code;
    }

    public String payTxt() {
        return payTxt;
    }

    /**
     * Constants share display names in pairs; for example, METER_TYPE_ICMETER and
     * SELTAZA_METER_TYPE_ICMETER both give the IC card meter name. NONE reaches the unknown-type
     * text, and a null argument throws NullPointerException.
     */
    public static String getMeterName(MeterTypeEnum meterTypeEnum) {
        switch (meterTypeEnum) {
            case METER_TYPE_ICMETER:
                return "IC卡表";
            case METER_TYPE_MECMETER:
                return "机械表";
            case SELTAZA_METER_TYPE_ICMETER:
                return "IC卡表";
            case SELTAZA_METER_TYPE_IOTMETER:
                return "物联网表";
            case METER_TYPE_IOTMETER:
                return "物联网表";
            case SELTAZA_METER_TYPE_MECMETER:
                return "机械表";
            default:
                return "未知表类型";
        }
    }

    /**
     * A null code throws NullPointerException. Any unlisted string, including NONE's empty code,
     * returns NONE.
     */
    public static MeterTypeEnum ofCode(String code) {
        switch (code) {
            case "1":
                return METER_TYPE_MECMETER;

            case "2":
                return METER_TYPE_ICMETER;

            case "3":
                return METER_TYPE_IOTMETER;

            case "4":
                return SELTAZA_METER_TYPE_ICMETER;

            case "5":
                return SELTAZA_METER_TYPE_IOTMETER;
            case "6":
                return SELTAZA_METER_TYPE_MECMETER;
            default:
                return NONE;
        }
    }

    /*
     *@Param: [bizCode]
     *@return: com.cymevio.igas.enums.MeterTypeEnum
     *@Description: 根据业务编码查询枚举
     */
    public static MeterTypeEnum ofBizCode(String bizCode) {
        // For example, "1000006" resolves to ESLINKIC_IC and then to SELTAZA_METER_TYPE_ICMETER.
        // An unknown code becomes BizTypeEnum.NONE and then null.
        BizTypeEnum bizType = BizTypeEnum.ofBizCode(bizCode);
        return ofBizType(bizType);
    }

    /**
     * 根据业务编码类型查询表类型
     *
     * @param bizType
     * @return
     */
    public static MeterTypeEnum ofBizType(BizTypeEnum bizType) {
        // Only IC, IOT and ESLINKIC_IC have a meter type; every other business type, including
        // NONE, yields null.
        switch (bizType) {
            case IC:
                return METER_TYPE_ICMETER;
            case IOT:
                return METER_TYPE_IOTMETER;
            case ESLINKIC_IC:
                return SELTAZA_METER_TYPE_ICMETER;
            default:
                return null;

        }
    }

    /**
     * 业务操作更目录menuCode查询表返回表计信息
     *
     * @param operatype
     * @return
     */
    public static MeterTypeEnum[] ofMenuType(MenuTypeEnum operatype) {

        // A new array is built on every call. Menu entries without a case, such as G_SAFE_GAS,
        // return null rather than an empty array. E_SERVICE_DECLARE is the only entry that returns
        // several meter types.
        switch (operatype) {
            case E_UPDATE_METER:
                return new MeterTypeEnum[]{SELTAZA_METER_TYPE_MECMETER};

            case E_IC_CHARGE:
                return new MeterTypeEnum[]{SELTAZA_METER_TYPE_ICMETER};

            case G_IC_RECHARGE:
                return new MeterTypeEnum[]{METER_TYPE_ICMETER};

            case G_IOT_RECHARGE:
                return new MeterTypeEnum[]{METER_TYPE_IOTMETER};

            case E_SERVICE_DECLARE:
                return new MeterTypeEnum[]{SELTAZA_METER_TYPE_ICMETER, SELTAZA_METER_TYPE_MECMETER, SELTAZA_METER_TYPE_IOTMETER};
            case E_ARREARS_PAY:
                return new MeterTypeEnum[]{SELTAZA_METER_TYPE_MECMETER};
            default:
                return null;

        }


    }


}
