/*
 * Stand-in for the Umeng push SDK's PushAgent (not served in a matching form): only the members the app calls.
 * enable() registers this device once and keeps the registration id in the app's preferences.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final SharedPreferences preferences;
    private UmengMessageHandler messageHandler;
    private boolean debugMode;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void onAppStart() {
    }

    public void enable() {
        if (getRegistrationId().isEmpty()) {
            preferences.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    public String getRegistrationId() {
        return preferences.getString("registrationId", "");
    }
}
