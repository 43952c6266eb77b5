/*
 * Stand-in for the LianLian (Yintong) SDK's com.yintong.pay.utils.MobileSecurePayer (billing, never pays by
 * itself). pay() answers later through the handler, as the SDK's cashier does, with the SDK's JSON result: by
 * default the user leaves without paying (ret_code 1006). Only after a test's own setPaid(true) does it pay, and
 * then answers 0000 only when the merchant server named in the order (notify_url) confirmed the notice.
 */
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import stub.billing.PaymentNotice;

public class MobileSecurePayer {
    private static volatile boolean paid;

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    /** content is the order JSON the merchant server signed. */
    public boolean pay(final String content, final Handler handler, final int what, Activity activity, boolean isTestMode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付\"}";
                if (paid) {
                    JSONObject order = BaseHelper.string2JSON(content);
                    Map<String, String> notice = new LinkedHashMap<>();
                    notice.put("no_order", order.getString("no_order"));
                    notice.put("money_order", order.getString("money_order"));
                    notice.put("result_pay", "SUCCESS");
                    answer = order.getString("notify_url") != null && PaymentNotice.send(order.getString("notify_url"), notice)
                            ? "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\",\"result_pay\":\"SUCCESS\"}"
                            : "{\"ret_code\":\"1004\",\"ret_msg\":\"支付失败\"}";
                }
                handler.sendMessage(handler.obtainMessage(what, answer));
            }
        }).start();
        return true;
    }
}
