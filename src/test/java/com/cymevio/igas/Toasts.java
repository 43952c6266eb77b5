package com.cymevio.igas;

import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/**
 * The text of the latest toast; the app's toasts (DialogUtil.showToast) carry it in their own view.
 */
public final class Toasts {

    public static String latest() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // Assumes the app's toast layout; a toast without a toastMsg view makes this throw.
        TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastMsg);
        return message.getText().toString();
    }
}
