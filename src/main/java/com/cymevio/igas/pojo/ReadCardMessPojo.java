package com.cymevio.igas.pojo;

import java.io.Serializable;

/**
 * 按卡上数据解析出的卡信息
 */
public class ReadCardMessPojo implements Serializable {

    /**
     * Changing this id makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** 卡号 */
    private String cardNo;
    /** 卡类型 */
    private String cardLx;
    /** 读卡记录id */
    private String readCardId;
    /** 最大可购气量 */
    private String maxPurchaseGas;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardLx() {
        return cardLx;
    }

    public void setCardLx(String cardLx) {
        this.cardLx = cardLx;
    }

    public String getReadCardId() {
        return readCardId;
    }

    public void setReadCardId(String readCardId) {
        this.readCardId = readCardId;
    }

    /**
     * Kept as text; parse it before comparing it with an amount to buy.
     */
    public String getMaxPurchaseGas() {
        return maxPurchaseGas;
    }

    public void setMaxPurchaseGas(String maxPurchaseGas) {
        this.maxPurchaseGas = maxPurchaseGas;
    }
}
