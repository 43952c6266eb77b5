/*
 * Stand-in for the Umeng share SDK 4.x (com.umeng.socialize, not served): adds WeChat (friend or Moments) to the
 * share panel. WeChat itself is not on this device, so a share to it fails unless a test says WeChat is there.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class UMWXHandler {
    /** Whether WeChat is installed and shares what it is given; false unless a test sets it. */
    public static boolean weixinInstalled;
    private static final Set<SHARE_MEDIA> added = EnumSet.noneOf(SHARE_MEDIA.class);
    private boolean circle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean circle) {
        this.circle = circle;
    }

    public void addToSocialSDK() {
        added.add(circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
    }

    public static boolean isAdded(SHARE_MEDIA platform) {
        return added.contains(platform);
    }
}
