/*
 * Creates a preferences helper from the context and adds no other members.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;

public class MobileChargeLocalDataSource {
    SharedPreferencesHelper helper;

    public MobileChargeLocalDataSource(Context context) {
        helper = new SharedPreferencesHelper(context);
    }
}
