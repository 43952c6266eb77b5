/*
 * Finishes an activity, doing nothing when it is null or already finishing.
 */
package com.seltaza.igas.utils;

import android.app.Activity;

public class UIUtils {

    /**
     * 关闭页面（已在关闭中的不再处理）
     */
    public static void finishPage(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
