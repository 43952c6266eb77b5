/*
 * Names the states of a transaction reconciliation query; each carries only a Chinese label, with
 * no code field and no lookup method.
 */
package com.cymevio.igas.enums;

/**
 * @ClassName QueryStatusEnum
 * 查询交易对账状态
 */
public enum  QueryStatusEnum {
   /**
    * 开始查询
    */
    CheckPay("开始查询"),
    /**
     * 支付失败
     */
    PayFail("支付失败"),
    /**
     * 充值失败
     */
    ChargeFail("充值失败"),
    /**
     * 成功
     */
    ChargeSucc("充值成功"),
    /**
     * 未知
     */
    PayUnknow("未知"),
    /**
     * 退款中
     */
    Refunding("退款中"),
    /**
     * 已退款
     */
    Refunded("已退款");

    QueryStatusEnum(String name){
        this.name = name;
    }

    private String name;

    public String getName() {
        return name;
    }
}
