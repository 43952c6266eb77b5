/*
 * Stand-in for the Umeng share SDK 4.x (com.umeng.socialize, not served): the share platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, TENCENT
}
