/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. The API it gives answers from the
 * device: WeChat (package com.tencent.mm) counts as installed and supported only when the package manager has it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }
        };
    }
}
