/*
 * Stand-in for the SwiftPass SDK's com.switfpass.pay.activity.PayPlugin (billing, never pays by itself). The
 * plugin hands the order (its gateway token) to WeChat, which answers later by starting the app's
 * wxapi.WXPayEntryActivity with the answer's error code (WXAPIFactory reads it): by default the user leaves WeChat
 * without paying (-2). Only after a test's own setPaid(true) does it pay, and then answers 0 only when the merchant
 * server that placed the order with the gateway confirmed the payment notice; otherwise -1.
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;

import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import stub.billing.PaymentNotice;

public class PayPlugin {
    private static volatile boolean paid;

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    public static void unifiedAppPay(final Activity activity, final RequestMsg msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int errCode = !paid ? -2 : PaymentNotice.payPrepaid(msg.getTokenId()) ? 0 : -1;
                final Intent answer = new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(WXAPIFactory.ERR_CODE, errCode);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(answer);
                    }
                });
            }
        }).start();
    }
}
