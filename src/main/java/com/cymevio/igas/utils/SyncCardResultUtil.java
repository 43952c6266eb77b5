/*
 * Keeps a locally saved list of write-card result maps that did not reach the server and resends
 * them. init reads the list, empties the store, then posts each entry to meter/syncWriteResult.
 * Any entry whose reply has a responseCode other than "100000", or whose request throws, is
 * appended again through addWriteCardResult.
 */
package com.cymevio.igas.utils;

import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.utils.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 写卡结果同步：同步失败的结果存在本地，下次初始化时重新提交
 */
public class SyncCardResultUtil {
    private static final String FILE = "writeCardResult";
    private static final String KEY = "results";
    private static IGasApplication application;

    public static void init(IGasApplication app) {
        application = app;
        ArrayList<HashMap<String, String>> results = read();
        // Emptying the store before resending means only entries that fail again are written back,
        // so entries that succeed drop out and a failed entry is not left in the list twice.
        app.saveObject(FILE, KEY, new ArrayList<HashMap<String, String>>());
        for (final HashMap<String, String> property : results) {
            HttpUtil.post("meter/syncWriteResult", property, new HttpUtil.HttpJSONCallBack() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (!"100000".equals(jsonObject.getString("responseCode"))) {
                        addWriteCardResult(property);
                    }
                }

                @Override
                public void onException(Exception ex) {
                    addWriteCardResult(property);
                }
            });
        }
    }

    public static void addWriteCardResult(HashMap<String, String> property) {
        // Falls back to the application instance when this is called before init has run.
        if (application == null) {
            application = IGasApplication.getInstance();
        }
        // Read, append and write back the whole list; read returns an empty list when nothing is
        // saved yet.
        ArrayList<HashMap<String, String>> results = read();
        results.add(property);
        application.saveObject(FILE, KEY, results);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<HashMap<String, String>> read() {
        Object saved = application.readObject(FILE, KEY);
        return saved == null ? new ArrayList<HashMap<String, String>>() : (ArrayList<HashMap<String, String>>) saved;
    }
}
