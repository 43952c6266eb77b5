/*
 * Shows a user's meter usage screen against the local test server and checks its paging. The
 * pager's adapter is set only after a server reply, so each case waits for it before counting
 * pages. firstDateShown then reads the first date bar of the page the pager marks visible. The
 * change button toggles day usage to month and the top menu opens the ladder price popup. One case
 * stops the server so a month request fails, and a user with no meter gets the empty image.
 */
package com.cymevio.igas.meter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.mvp.GasRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: the day and month usage pages of the user's IoT meter and its ladder price, as the home menu starts the
 * screen (extra pos); a user without meters sees the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class GasRecordTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static GasRecordActivity start() {
        // pos 0 is passed as the home menu passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GasRecordActivity.class).putExtra("pos", 0);
        return Robolectric.buildActivity(GasRecordActivity.class, intent).setup().get();
    }

    @Test
    public void dayAndMonthUsageAndLadderPrice() {
        TestUsers.login("13900000404");
        TestUsers.bind("AM0404", "我家", "M0571001");
        GasRecordActivity activity = start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.gasViewpager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        // 15 days make two pages of 7 and a last page with the newest day; the newest page is shown
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages. It holds the newest day, which is why its first
        // bar is 05-15.
        assertEquals(2, pager.getCurrentItem());
        TestServer.waitFor(() -> "05-15".equals(firstDateShown(activity)));

        // Toggling to month relabels the button to offer day usage and rebuilds the pager with two
        // month pages, the shown one starting at 12月. All three conditions are polled together
        // because they change after the reply.
        activity.findViewById(R.id.changeBtn).performClick();
        TestServer.waitFor(() -> "切换成日用气".equals(((TextView) activity.findViewById(R.id.changeBtn)).getText().toString())
                && pager.getAdapter().getCount() == 2 && "12月".equals(firstDateShown(activity)));

        activity.findViewById(R.id.topMenuRightTv).performClick();
        // The price popup is polled for rather than read at once. Its text gives a unit price of
        // 3.48 and 475.4 m³ used this period.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow price = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("当前单价：3.48 元/m³", ((TextView) price.getContentView().findViewById(R.id.curPriceTv)).getText().toString());
        assertEquals("本周期已用气量：475.4 m³", ((TextView) price.getContentView().findViewById(R.id.totalUsageTv)).getText().toString());
    }

    /** A month request that could not reach the server is asked again on the next toggle to month. */
    @Test
    public void monthUsageIsAskedAgainAfterAFailedRequest() throws Exception {
        TestUsers.login("13900000409");
        TestUsers.bind("AM0404", "我家", "M0571001");
        GasRecordActivity activity = start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.gasViewpager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        // start hands back the server, which is already running for this class, so it can be
        // stopped while the screen stays open.
        AppServer server = TestServer.start();
        server.stop();
        try {
            activity.findViewById(R.id.changeBtn).performClick();
            TestServer.waitFor(() -> "网络连接失败，请检查您的网络".equals(Toasts.latest()));
        } finally {
            server.start();
        }
        // The first tap goes back to day usage, and the second asks for month again. The month
        // pages showing afterwards proves the failed request was not kept.
        activity.findViewById(R.id.changeBtn).performClick();
        activity.findViewById(R.id.changeBtn).performClick();
        TestServer.waitFor(() -> pager.getAdapter().getCount() == 2 && "12月".equals(firstDateShown(activity)));
    }

    @Test
    public void userWithoutMetersSeesNoRecords() {
        TestUsers.login("13900000408");
        GasRecordActivity activity = start();
        // isShown checks that this view and all its ancestors are visible.
        assertTrue(activity.findViewById(R.id.noGasRecordIv).isShown());
    }

    /** The first date on the page the pager shows (the usage page the pager marks visible). */
    private static String firstDateShown(GasRecordActivity activity) {
        // Null fragment entries and pages without a view are skipped; the first page with the
        // visible hint decides the answer.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page != null && page.getUserVisibleHint() && page.getView() != null) {
                LinearLayout bars = (LinearLayout) page.getView().findViewById(R.id.gasBars);
                // Returns null while the page has no bars yet, which keeps the callers' waits
                // polling.
                return bars.getChildCount() == 0 ? null
                        : ((TextView) bars.getChildAt(0).findViewById(R.id.gasDate)).getText().toString();
            }
        }
        return null;
    }
}
