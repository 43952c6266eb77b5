/*
 * Writes an activity id string through the helper, with the caller choosing both the preferences
 * file name and the key.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;

public class RedPacketLocalDataSource {
    SharedPreferencesHelper helper;

    public RedPacketLocalDataSource(Context context) {
        helper = new SharedPreferencesHelper(context);
    }

    public void saveActivtyId(String preferanceName, String key, String actityId) {
        helper.putString(preferanceName, key, actityId);
    }
}
