/*
 * Stand-in for the SwiftPass SDK's com.switfpass.pay.activity.PayPlugin (billing, never pays). The real plugin
 * hands the order to the WeChat app, whose answer comes back to the app's wxapi.WXPayEntryActivity; the tree has
 * no such screen and WXAPIFactory's stand-in reports WeChat missing, so the order is left unpaid.
 */
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}
