/*
 * Drives WebViewActivity in invite mode (which_way 4) against TestServer. It checks the title and
 * the loaded URL, then passes the page's jkapp:inviteFriends link to the WebViewClient twice. On
 * the first pass UMWXHandler.weixinInstalled is off and the failure toast is expected. On the
 * second pass the flag is on, and the test expects the success toast and a target link built from
 * the page URL. The flag is static, so the finally block turns it off again for the tests that run
 * after this one.
 */
package com.cymevio.igas.content;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.mvp.WebViewActivity;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Invite page: its share data comes in, the page's invite link adds a share record and opens the share panel. */
    @Test
    public void inviteLinkSharesOnlyWhenWeChatShares() throws Exception {
        // The login is needed because the resulting share link carries the sharer's phone, which
        // the regex at the end checks.
        TestUsers.login("13800060013");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("which_way", 4).putExtra("link_url", "https://share.example.com/invite");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // In mode 4 the title bar shows the invite title.
        assertEquals("邀请好友", ((TextView) activity.findViewById(R.id.topMenuMainTv)).getText().toString());
        // Waits for the loading dialog of the share-data request to close before the link is used.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals("https://share.example.com/invite", shadowOf(webView).getLastLoadedUrl());

        // Calls the client directly, as a tap on the link inside the page would.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "jkapp:inviteFriends");
        TestServer.waitFor(() -> "分享失败".equals(Toasts.latest()));

        UMWXHandler.weixinInstalled = true;
        try {
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "jkapp:inviteFriends");
            TestServer.waitFor(() -> "分享成功".equals(Toasts.latest()));
            // each share's link is the page's own link with only this share's id
            Field link = WebViewActivity.class.getDeclaredField("targetlink");
            link.setAccessible(true);
            assertTrue(((String) link.get(activity)).matches("https://share\\.example\\.com/invite\\?sharerMobile=13800060013&shareId=SH\\d+"));
        } finally {
            UMWXHandler.weixinInstalled = false;
        }
    }
}
