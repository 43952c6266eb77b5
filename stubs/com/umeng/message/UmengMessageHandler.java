/*
 * Stand-in for the Umeng push SDK's UmengMessageHandler: the app overrides both callbacks.
 * getNotification returning null means "use the default notification".
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
