/*
 * Builds ShareActivity against the shared TestServer and waits until its share button has a click
 * listener. It then taps the button and expects the share-failed toast, because the
 * weixinInstalled flag is left off in this test.
 */
package com.cymevio.igas.content;

import android.content.Intent;
import android.view.View;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.mvp.ShareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, because the screen's share-page request is answered by this
        // server.
        TestServer.start();
    }

    /** The share button works once the share page came in; without WeChat on the device the share fails. */
    @Test
    public void shareButtonOpensTheSharePanelAfterThePageCame() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)).setup().get();
        View shareButton = activity.findViewById(R.id.shareButton);
        // The listener is attached only after the share page has come in, so a click made before
        // that would leave no toast to check.
        TestServer.waitFor(shareButton::hasOnClickListeners);
        shareButton.performClick();
        assertEquals("分享失败", Toasts.latest());
    }
}
