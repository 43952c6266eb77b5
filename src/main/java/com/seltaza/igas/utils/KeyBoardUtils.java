/*
 * Delegates to com.cymevio.igas.utils.KeyBoardUtils, so pages in this package hide an EditText's
 * soft keyboard with the same call.
 */
package com.seltaza.igas.utils;

import android.content.Context;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 收起输入框的软键盘
     */
    public static void closeKeyboard(EditText editText, Context context) {
        com.cymevio.igas.utils.KeyBoardUtils.closeKeyboard(editText, context);
    }
}
