package com.cymevio.igas.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the screens of the start and home group show: their dialogs and the next screen. */
final class Screens {
    /**
     * Holds only static helpers; never instantiated.
     */
    private Screens() {
    }

    /**
     * Lets network answers still on their way arrive and handles them on the main looper, until none comes any more
     * (the home tab's loads run as a chain: each answer sends the next call).
     */
    static void settle() {
        while (true) {
            try {
                // 300 ms gives network threads time to post their answers; a queue still empty
                // after the wait ends the loop.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller and stops waiting.
                Thread.currentThread().interrupt();
                return;
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Leaves a screen of the home group as the back key does, its network answers handled before and after. */
    static void close(ActivityController<? extends Activity> controller) {
        // the home tab's chain of loads ends while the screen is still there, so no answer outlives the test
        settle();
        // leaving, as the back key does: the home tab drops its banner only while not finishing
        controller.get().finish();
        // Runs the lifecycle in the order the framework does when leaving a screen.
        controller.pause().stop().destroy();
        // the calls the home tab still had out are cancelled; their answers are handled here
        settle();
    }

    /** Taps a button (R.id.leftBtn / rightBtn) of the latest BasicDialog. */
    static void tapDialog(int buttonId) {
        // Only the dialog shown last is reached; an earlier one still open cannot be tapped here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
    }

    /** Class name of the screen the activity started last, or null. */
    static String next(Activity activity) {
        // Peeking leaves the intent queued, so a later getNextStartedActivity or next still sees
        // it.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        // An implicit intent has no component and counts as no screen.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
