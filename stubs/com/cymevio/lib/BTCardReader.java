/*
 * Stand-in for the private Bluetooth IC-card reader library com.cymevio.lib (a device): the application
 * registers itself with it at start.
 */
package com.cymevio.lib;

import android.content.Context;

public class BTCardReader {
    private static Context context;

    public static void register(Context app) {
        context = app.getApplicationContext();
    }
}
