/*
 * Stand-in for the LianLian (Yintong) SDK's com.yintong.pay.utils.BaseHelper. string2JSON answers fastjson's
 * JSONObject (the SDK answers org.json's; the app assigns it to fastjson's), empty for text that is no JSON.
 */
package com.yintong.pay.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class BaseHelper {
    public static JSONObject string2JSON(String str) {
        try {
            JSONObject json = JSON.parseObject(str);
            return json == null ? new JSONObject() : json;
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
