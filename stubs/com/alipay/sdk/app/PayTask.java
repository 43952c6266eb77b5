/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing, never pays by itself). pay(orderInfo)
 * answers the SDK's result string: by default the user leaves the cashier without paying (resultStatus 6001).
 * Only after a test's own setPaid(true) does it pay, and then answers 9000 only when the merchant server named in
 * the order (notify_url) confirmed the payment notice; otherwise 4000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.billing.PaymentNotice;

public class PayTask {
    private static volatile boolean paid;

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    /**
     * The activity is ignored here; the Alipay SDK's PayTask shows its cashier over it.
     */
    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's cashier; the order is the string of key="value" pairs the merchant server signed. */
    public String pay(String orderInfo) {
        if (!paid) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        Map<String, String> order = new LinkedHashMap<>();
        Matcher pair = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(orderInfo);
        while (pair.find()) {
            order.put(pair.group(1), pair.group(2));
        }
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("out_trade_no", order.get("out_trade_no"));
        notice.put("total_fee", order.get("total_fee"));
        notice.put("trade_status", "TRADE_SUCCESS");
        if (order.get("notify_url") != null && PaymentNotice.send(order.get("notify_url"), notice)) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
