/*
 * Implements each PayChannelUtil.PayCallback event with an empty body, so init, order and payment
 * results are received and dropped.
 */
package com.cymevio.igas.utils.netrequest;

import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;

public class CommonPayCallback implements PayChannelUtil.PayCallback{
    private BaseActivity activity;

    private MeterTypeEnum meterTypeEnum;

    @Override
    public void onInitFailed(PayTypeEnum payType) {

    }

    @Override
    public void onOrderSuccess(String payBatchNum) {


    }

    @Override
    public void onOrderFailed(String msg) {

    }

    @Override
    public void onOrderException(Exception exp) {

    }

    @Override
    public void onPaySuccess(String payBatchNum) {

    }

    /**
     * Gets both a message and a code, and like the other handlers it takes no action.
     */
    @Override
    public void onPayFailed(String msg, String code) {

    }
}
