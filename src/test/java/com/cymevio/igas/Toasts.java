package com.cymevio.igas;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/**
 * The text of the app's toasts (DialogUtil shows them in its own layout).
 */
public final class Toasts {

    /** The text of the latest toast, or null when none was shown. */
    public static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastMsg)).getText().toString();
    }
}
