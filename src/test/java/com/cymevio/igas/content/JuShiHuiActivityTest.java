/*
 * Tests the goods list screen against the shared test server. The first goods row is read through
 * the adapter, past the pull-to-refresh header rows. It is checked in the default order and again
 * after the second rank entry is chosen. Tapping a row's detail then opens WebViewActivity with
 * the item's way code, link and title.
 */
package com.cymevio.igas.content;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.mvp.JuShiHuiActivity;
import com.cymevio.igas.mvp.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JuShiHuiActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The first goods row, or null while the list is empty. */
    private static View firstRow(ListView goods) {
        // The adapter count includes header and footer views, so there are goods only when the
        // count exceeds both, and the first goods row comes right after the headers. For example,
        // one header, one footer and a count of 2 means no goods, and the method returns null.
        if (goods.getAdapter() == null
                || goods.getAdapter().getCount() <= goods.getHeaderViewsCount() + goods.getFooterViewsCount()) {
            return null;
        }
        return goods.getAdapter().getView(goods.getHeaderViewsCount(), null, goods);
    }

    private static String firstName(ListView goods) {
        View row = firstRow(goods);
        // Returns null rather than failing while the list is still loading, so it can be polled in
        // waitFor.
        return row == null ? null : ((TextView) row.findViewById(R.id.productName1)).getText().toString();
    }

    /** Goods come newest first, can be sorted by sales, and a tapped item opens its page. */
    @Test
    public void listsSortsAndOpensGoods() {
        TestUsers.login("13800060011");
        JuShiHuiActivity activity = Robolectric.buildActivity(JuShiHuiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JuShiHuiActivity.class)).setup().get();
        // The pull-to-refresh widget wraps the real ListView, whose adapter also counts its header
        // views.
        ListView goods = ((PullToRefreshListView) activity.findViewById(R.id.contextListView)).getRefreshableView();
        TestServer.waitFor(() -> "不锈钢波纹燃气软管1.5米".equals(firstName(goods)));

        activity.findViewById(R.id.rank).performClick();
        ((ListView) activity.findViewById(R.id.rankListView)).performItemClick(null, 1, 1);
        TestServer.waitFor(() -> "家用燃气泄漏报警器".equals(firstName(goods)));

        // The row comes from the screen's own adapter, so the click runs the listener the screen
        // set on it.
        firstRow(goods).findViewById(R.id.productDetail2).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(6, page.getIntExtra("which_way", 0));
        assertEquals("https://item.example.com/G001", page.getStringExtra("link_url"));
        assertEquals("此商品来自天猫", page.getStringExtra("title"));
    }
}
