/*
 * Logout helper that only sets the user repository's login flag to false through the
 * IGasApplication singleton.
 */
package com.seltaza.igas.utils;

import com.cymevio.igas.IGasApplication;

public class ToolUtils {

    /**
     * 清除登录状态（与主版本退出登录相同：本地登录标记置为未登录）
     */
    public static void clearLoginInfo() {
        IGasApplication.getInstance().getUserRepository().changeLoginState(false);
    }
}
