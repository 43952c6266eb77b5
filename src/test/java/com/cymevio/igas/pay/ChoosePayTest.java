/*
 * Opens the payment channel chooser as the water payment screen does and waits for the server's
 * channel list. It checks the first two row labels and picks the fourth row. The choice comes back
 * at once in the result, under result code 10001, carrying the picked channel's name and code.
 */
package com.cymevio.igas.pay;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.mvp.ChoosePayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J27: the channel chooser lists the server's channels and answers the picked one with code 10001. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePayTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void listsTheChannelsAndAnswersThePickedOne() {
        TestUsers.login("13800000501");
        // As the water payment screen starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePayActivity.class)
                .putExtra("payChannel", "支付宝支付").putExtra("payChannelCode", "10001")
                .putExtra("bizType", BizTypeEnum.WATER.code());
        ChoosePayActivity activity = Robolectric.buildActivity(ChoosePayActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.paymentType);
        TestServer.waitFor(() -> list.getAdapter() != null);

        // Four channels come back; populateItems creates the row views so their labels can be
        // read.
        assertEquals(4, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("支付宝支付", ((TextView) list.getChildAt(0).findViewById(R.id.choosepayTv)).getText().toString());
        assertEquals("使用银行卡", ((TextView) list.getChildAt(1).findViewById(R.id.choosepayTv)).getText().toString());

        // Picking row 3, the fourth row, sets the result at once with no server wait: channel
        // 微信支付, code 10006.
        shadowOf(list).performItemClick(3);
        assertEquals(10001, shadowOf(activity).getResultCode());
        assertEquals("10006", shadowOf(activity).getResultIntent().getStringExtra("payChannelCode"));
        assertEquals("微信支付", shadowOf(activity).getResultIntent().getStringExtra("payChannel"));
    }
}
