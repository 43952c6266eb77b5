/*
 * Describes one payment channel of a merchant, giving its id, code and name plus any bank cards
 * bound under it.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>商户可用的支付渠道<br></p>
 */

public class PayChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 渠道id */
    private String payChannelId;

    /** 渠道编码 */
    private String channelCode;

    /** 渠道名称 */
    private String channelName;

    /** 该渠道下已绑定的银行卡，可能为空 */
    private List<BankCardInfo> bankCardInfo;

    public String getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Returns the stored list reference itself, not a copy. It may be null, so check it before
     * iterating or reading its size.
     */
    public List<BankCardInfo> getBankCardInfo() {
        return bankCardInfo;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this
     * object.
     */
    public void setBankCardInfo(List<BankCardInfo> bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }
}
