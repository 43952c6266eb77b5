/*
 * Builds a preferences helper from the given context but defines no reads or writes of its own.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;

public class ElectricityLocalDataSource {
    SharedPreferencesHelper helper;

    public ElectricityLocalDataSource(Context context) {
        helper = new SharedPreferencesHelper(context);
    }
}
