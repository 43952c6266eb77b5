/*
 * Robolectric test of HomeActivity's orders tab against TestServer. It opens tab 1 and waits for
 * both the open and finished lists. It long-presses the unpaid order, confirms, then reloads
 * through an OrderRefreshEvent and pause/resume. It expects that order to move to the finished
 * list with the cancelled state. closeHome shuts the host through Screens.close.
 */
package com.cymevio.igas.home;

import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.event.OrderRefreshEvent;
import com.cymevio.igas.mvp.HomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J36 the orders tab: open and completed orders, cancelling an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private ActivityController<HomeActivity> controller;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void closeHome() {
        if (controller != null) {
            Screens.close(controller);
        }
    }

    @Test
    public void ordersTabListsOrdersAndCancelsAnUnpaidOne() {
        // the stand-in's seed holds one unpaid and two finished orders of this phone
        TestUsers.loginFollowing("13900000007", "M0571001");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity host = controller.get();
        ((FragmentTabHost) host.findViewById(R.id.tabHost)).setCurrentTab(1);
        // The tab's fragment is attached through a posted transaction, so the looper is idled
        // before the lists are looked up.
        shadowOf(host.getMainLooper()).idle();
        ListView open = (ListView) host.findViewById(R.id.incompleteList);
        ListView finished = (ListView) host.findViewById(R.id.completeList);
        // Both lists get their adapters only once the order answers arrive.
        TestServer.waitFor(() -> open.getAdapter() != null && finished.getAdapter() != null);
        assertEquals(1, open.getAdapter().getCount());
        assertEquals(2, finished.getAdapter().getCount());
        TextView state = open.getAdapter().getView(0, null, open).findViewById(R.id.stateText);
        assertEquals("待付款", state.getText().toString());

        // a long press asks whether to delete; confirming closes the order at the server
        open.getAdapter().getView(0, null, open).findViewById(R.id.orderItem).performLongClick();
        // rightBtn is the confirm button of this dialog.
        Screens.tapDialog(R.id.rightBtn);
        // the server has closed the order before the list is loaded again
        Screens.settle();
        // Posting the event and then cycling pause/resume makes the tab load both lists again.
        EventBus.getDefault().post(new OrderRefreshEvent(true));
        controller.pause().resume();
        // One order moves across: 1 open and 2 finished become 0 open and 3 finished.
        TestServer.waitFor(() -> open.getAdapter().getCount() == 0 && finished.getAdapter().getCount() == 3);
        // The cancelled order now comes first in the finished list, ahead of the two that were
        // already there.
        TextView cancelled = finished.getAdapter().getView(0, null, finished).findViewById(R.id.stateText);
        assertEquals("交易取消", cancelled.getText().toString());
    }
}
