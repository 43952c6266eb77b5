/*
 * Stores two meter flags as strings in the STATE preferences file, which UserLocalDataSource also
 * uses for its login flag.
 */
package com.cymevio.igas.data.source.local;

import android.content.Context;

public class MeterDataSource {
    SharedPreferencesHelper helper;

    public MeterDataSource(Context context) {
        helper = new SharedPreferencesHelper(context);
    }

    /**
     * Reads "1" until isFristBindMeter has stored "0"; nothing here sets it back.
     */
    public String getIsFristBindMeter() {
        return helper.getString("STATE", "isFristBindMeter", "1");
    }

    public void isFristBindMeter() {
        helper.putString("STATE", "isFristBindMeter", "0");
    }

    /**
     * The encoding is the opposite of the bind flag: an absent or "0" ISFIRST gives true, and only
     * the "1" written below gives false.
     */
    public boolean isFirstOpenMeterManager() {
        return "0".equals(helper.getString("STATE", "ISFIRST", "0"));
    }

    public void setFirstOpenMeterManagerFalse() {
        helper.putString("STATE", "ISFIRST", "1");
    }
}
