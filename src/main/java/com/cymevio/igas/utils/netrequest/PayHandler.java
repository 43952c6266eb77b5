/*
 * Routes payment-result messages on its thread to a PayChannelUtil, which it holds by weak
 * reference so the handler does not keep it alive.
 */
package com.cymevio.igas.utils.netrequest;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class PayHandler extends Handler {

    WeakReference<PayChannelUtil> payUtilRef;

    public void setPayUtil(PayChannelUtil payChannelUtil) {
        this.payUtilRef = new WeakReference<>(payChannelUtil);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 10001 goes to handlerAliPay, 10003 to handlerLLPay, and both 10004 and 10006 to
        // handlerWxPay, each with msg.obj. Other codes are ignored, and so is any message when no
        // PayChannelUtil is set or it has been collected.
        switch (msg.what) {
            case 10001: {
                PayChannelUtil payUtil = getPayUtil(payUtilRef);
                if (payUtil != null) {
                    payUtil.handlerAliPay(msg.obj);
                }

                break;
            }
            case 10003: {
                PayChannelUtil payUtil = getPayUtil(payUtilRef);
                if (payUtil != null) {
                    payUtil.handlerLLPay(msg.obj);
                }

                break;
            }
            case 10004: {
                PayChannelUtil payUtil = getPayUtil(payUtilRef);
                if (payUtil != null) {
                    payUtil.handlerWxPay(msg.obj);
                }

                break;
            }
            case 10006: {
                PayChannelUtil payUtil = getPayUtil(payUtilRef);
                if (payUtil != null) {
                    payUtil.handlerWxPay(msg.obj);
                }

                break;
            }
        }
    }

    /**
     * Returns null both before setPayUtil is called and after the referent is garbage collected.
     */
    private PayChannelUtil getPayUtil(WeakReference<PayChannelUtil> payUtilRef) {

        if (payUtilRef == null) {
            return null;
        }

        PayChannelUtil payUtil = payUtilRef.get();
        return payUtil;
    }
}
