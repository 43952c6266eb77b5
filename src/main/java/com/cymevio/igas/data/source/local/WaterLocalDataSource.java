/*
 * Creates a preferences helper from the context and exposes nothing more.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;

public class WaterLocalDataSource {
    SharedPreferencesHelper helper;

    public WaterLocalDataSource(Context context) {
        helper = new SharedPreferencesHelper(context);
    }
}
