/*
 * Drives the feedback screen against the test server as a logged-in user. A submit with nothing
 * typed must leave the screen open and show a toast. A typed submit must end with the screen
 * finishing and a success toast.
 */
package com.cymevio.igas.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.mvp.FeedBackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Empty feedback is refused on the screen; sent feedback is stored and closes the screen. */
    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackCloses() {
        TestUsers.login("13800060031");
        // setup() creates, starts and resumes the activity, so its views exist before the clicks.
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        activity.findViewById(R.id.submitBtn).performClick();
        assertEquals(activity.getString(R.string.set_input_fedback), Toasts.latest());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.questionEdit)).setText("希望增加电费账单提醒");
        // The counter counts characters, not bytes: the ten Chinese characters typed give 10.
        assertEquals("已输入10个字", ((TextView) activity.findViewById(R.id.maxTextSize)).getText().toString());
        activity.findViewById(R.id.submitBtn).performClick();
        // The submit goes to the server asynchronously, so the success toast is checked only once
        // the screen is finishing.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.set_update_success), Toasts.latest());
    }

}
