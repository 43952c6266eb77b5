/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI: the two checks the app makes before a
 * WeChat payment.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
