/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq: a request WeChat makes of the app (only its
 * type is named).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
