/*
 * Drives the order details screen against the shared test server. A top-up order is created
 * through the transaction repository and left unpaid, then its details screen is opened the way
 * the orders list opens it. Paying from there goes through the payment-channel chooser. Reopening
 * the same batch shows it completed, and another batch with a different business code is checked
 * as a completed phone top-up. The paid flag on PayTask is static and shared, so it is set only
 * around the payment and cleared again after each test.
 */
package com.cymevio.igas.buygas;

import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.mvp.ChoosePayForHistoryActivity;
import com.cymevio.igas.mvp.OrderDetailsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.cymevio.igas.buygas.BuyGasICTest.settled;
import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J37 an order's details, as the orders list opens them; J38 paying an unpaid order from there. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    /**
     * Runs once before any test in the class, so the server is up before the first screen opens.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void unpaid() {
        // Clears the paid flag even when a test fails between setPaid(true) and setPaid(false), so
        // the flag is not left set for later tests.
        PayTask.setPaid(false);
    }

    /** The details of an order, started as a row of the orders list starts them. */
    private static OrderDetailsActivity details(String batch, String businessCode) {
        // Both extras are needed. The batch number picks the order, and the business code decides
        // which records it is read from, as the phone top-up with code 1000005 below shows.
        return start(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("transactionBatchNum", batch).putExtra("businessCode", businessCode));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void unpaidTopUpIsPaidLaterFromItsDetails() {
        TestUsers.login("13900000871");
        String userId = TestUsers.bind("AM0402", "老房子", "M0571001").getUserId();
        // a top-up ordered and left unpaid
        Map<String, Object> order = (Map<String, Object>) TestUsers.await(sent -> IGasApplication.getInstance()
                .getRepositoriesComponent().getTransactionRepository().buyGasOrder("M0571001", "30", userId, "",
                        "1000002", "3301000402", "PA0571001", "AM0402", "", null, null, "", (RemoteCallback) sent)).getResult();
        // The order is created through the repository rather than the UI. await returns once the
        // callback fires, and the result map carries the batch number that the details screen is
        // opened with.
        String batch = (String) order.get("transactionBatchNum");

        OrderDetailsActivity unpaid = details(batch, "1000002");
        // The pay button carries this label while the order is unpaid, so waiting for it also lets
        // the details load before the fields below are read.
        TestServer.waitFor(() -> "立即付款".equals(text(unpaid, R.id.pay)));
        // Name, user number and business type are joined so that one assert covers all three views
        // in display order.
        assertEquals("老房子(用户编号：3301000402)物联网表充值", text(unpaid, R.id.name) + text(unpaid, R.id.businessId)
                + text(unpaid, R.id.businessType));
        // The ordered amount of 30 is shown with two decimals.
        assertEquals("30.00", settled(unpaid, R.id.businessMoney));
        unpaid.findViewById(R.id.pay).performClick();
        ChoosePayForHistoryActivity choose = next(unpaid, ChoosePayForHistoryActivity.class);
        ListView channels = (ListView) choose.findViewById(R.id.paymentType);
        TestServer.waitFor(() -> channels.getAdapter() != null);
        // The flag is set just before the channel is tapped and cleared as soon as the result
        // arrives, so no other payment sees it.
        PayTask.setPaid(true);
        shadowOf(channels).performItemClick(0);
        TestServer.waitFor(() -> payResult() != null);
        PayTask.setPaid(false);
        assertEquals(choose.getString(R.string.pay_success_iot), payResult());

        // A new details screen for the same batch loads the order again, now showing it as
        // completed after the payment above.
        OrderDetailsActivity paid = details(batch, "1000002");
        TestServer.waitFor(() -> "交易完成".equals(text(paid, R.id.pay)));
        // a phone top-up's details come from the phone top-up records
        OrderDetailsActivity phone = details("T20261102000003", "1000005");
        TestServer.waitFor(() -> "交易完成".equals(text(phone, R.id.pay)));
        assertEquals("50.00", settled(phone, R.id.businessMoney));
    }
}
