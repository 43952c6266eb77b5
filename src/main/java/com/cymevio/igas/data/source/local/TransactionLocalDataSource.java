/*
 * Holds a preferences helper made from the context and declares nothing else.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;

public class TransactionLocalDataSource {
    SharedPreferencesHelper helper;

    public TransactionLocalDataSource(Context context) {
        helper = new SharedPreferencesHelper(context);
    }
}
