/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: WeChat's answer to the app, its error code
 * (0 done, -2 cancelled by the user, anything else failed).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
