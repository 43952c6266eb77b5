/*
 * Tests the safety info screen, which takes a menu type and a merchant code, against the shared
 * test server. The gas-safety menu lists a company's items. The notice menu for another company
 * sets its title and shows the empty view. An item whose picture is an empty string is rendered
 * through the adapter directly. When the server is stopped during loading, the screen shows the
 * network toast and asks again once a connectivity broadcast is sent.
 */
package com.cymevio.igas.content;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.adapter.SafeInfoAdapter;
import com.cymevio.igas.data.model.SafeInfo;
import com.cymevio.igas.enums.MenuTypeEnum;
import com.cymevio.igas.mvp.SafeInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SafeInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * The menu type decides which list and title the screen shows, and the merchant code decides
     * whose items are asked for.
     */
    private static SafeInfoActivity open(MenuTypeEnum menu, String merchantCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafeInfoActivity.class)
                .putExtra("menuTypeEnum", menu).putExtra("merchantCode", merchantCode);
        return Robolectric.buildActivity(SafeInfoActivity.class, intent).setup().get();
    }

    /** The company's safety items are listed; a company without notices shows the empty page. */
    @Test
    public void listsTheCompanysSafetyItemsAndNotices() {
        SafeInfoActivity activity = open(MenuTypeEnum.G_SAFE_GAS, "M0571001");
        ListView list = (ListView) activity.findViewById(R.id.safeInfoLV);
        // The adapter is set only once the reply arrives, so its presence marks the end of
        // loading.
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("发现燃气泄漏时怎么办", ((TextView) row.findViewById(R.id.title)).getText().toString());

        SafeInfoActivity notices = open(MenuTypeEnum.E_NOTICE_ANNOUNCEMENT, "M0571002");
        // The title is asserted without waiting, since it comes from the menu type passed in
        // rather than from the server reply.
        assertEquals("通知公告", ((TextView) notices.findViewById(R.id.topMenuMainTv)).getText().toString());
        TestServer.waitFor(() -> notices.findViewById(R.id.noSafeInfo).getVisibility() == View.VISIBLE);
    }

    /** A safety item whose picture is an empty string is listed with the default picture. */
    @Test
    public void itemWithEmptyPictureIsListed() {
        SafeInfoActivity activity = open(MenuTypeEnum.G_SAFE_GAS, "M0571001");
        ListView list = (ListView) activity.findViewById(R.id.safeInfoLV);
        // The activity only supplies a context and a parent list; the adapter is built by hand
        // around a single item.
        SafeInfo info = new SafeInfo();
        info.setSafeTittle("燃气软管多久更换一次");
        info.setPicture("");
        // The row must still be built, with its title set, when the picture is an empty string.
        View row = new SafeInfoAdapter(true, Collections.singletonList(info), null, activity).getView(0, null, list);
        assertEquals("燃气软管多久更换一次", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    /** Asked while the server cannot be reached, the list shows the network error and is asked again once the network is back. */
    @Test
    public void safetyItemsAreAskedAgainWhenTheNetworkComesBack() throws Exception {
        // Stopping the server makes the first request fail. The finally restarts it so the retry
        // and the later tests can reach it.
        AppServer server = TestServer.start();
        server.stop();
        SafeInfoActivity activity;
        try {
            activity = open(MenuTypeEnum.G_SAFE_GAS, "M0571001");
            TestServer.waitFor(() -> "网络连接失败，请检查您的网络".equals(Toasts.latest()));
        } finally {
            server.start();
        }
        // Only the connectivity broadcast is sent and the screen is not reopened, so the items
        // loading below shows the screen asks again by itself.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ListView list = (ListView) activity.findViewById(R.id.safeInfoLV);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // After the retry, the same two items appear as in the first test.
        assertEquals(2, list.getAdapter().getCount());
    }
}
