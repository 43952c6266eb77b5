/*
 * Keeps one first-use flag as a boolean under key is_first in the IS_FIRST_USE preferences file.
 * It reads true until modifyFirstUse stores another value.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;

public class CommonLocalDataSource {
    SharedPreferencesHelper helper;

    public CommonLocalDataSource(Context context) {
        helper = new SharedPreferencesHelper(context);
    }

    public boolean isFirstUse() {
        return helper.getBoolean("IS_FIRST_USE", "is_first", true);
    }

    public void modifyFirstUse(boolean b) {
        helper.putBoolean("IS_FIRST_USE", "is_first", b);
    }
}
