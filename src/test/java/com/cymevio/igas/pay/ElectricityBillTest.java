/*
 * Follows an electricity bill from query to payment against the local test server. The city code
 * is stored first, and the query screen then shows the company. An account number leads to the
 * payment screen with the bill amount. Choosing the bank-card channel and submitting opens the
 * card screen for this order, since user 13800000503 has no saved card.
 */
package com.cymevio.igas.pay;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.mvp.CardBindActivity;
import com.cymevio.igas.mvp.WaterAndElectricityPaymentActivity;
import com.cymevio.igas.mvp.WaterAndElectricityQueryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cymevio.igas.pay.PayScreens.choosePay;
import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J34: query the electricity bill of an account; paying by bank card without a saved card asks for one. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityBillTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void queriesTheBillAndAsksForACardToPayIt() {
        TestUsers.login("13800000503");
        Application app = RuntimeEnvironment.getApplication();
        // commit stores city 0571 synchronously, before the query screen starts.
        app.getSharedPreferences("CITY_CODE", 0).edit().putString("currentCitycode", "0571").commit();
        // energy 2 is passed as the caller passes it; the company name arrives after a server
        // reply.
        final WaterAndElectricityQueryActivity query = start(WaterAndElectricityQueryActivity.class,
                new Intent(app, WaterAndElectricityQueryActivity.class).putExtra("energy", 2));
        TestServer.waitFor(() -> "国网杭州供电公司".equals(text(query, R.id.company)));
        ((EditText) query.findViewById(R.id.accountEdit)).setText("0330100001");
        query.findViewById(R.id.nextBtn).performClick();
        // peek keeps the intent queued for next, which builds the payment screen from it. Its
        // rechargeMoney is the bill amount, 128.45.
        TestServer.waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        assertEquals("128.45", shadowOf(query).peekNextStartedActivity().getStringExtra("rechargeMoney"));

        final WaterAndElectricityPaymentActivity payment = next(query, WaterAndElectricityPaymentActivity.class);
        assertEquals("电费", text(payment, R.id.paymentType));
        assertEquals("国网杭州供电公司", text(payment, R.id.company));
        // choosePay picks row 1 of the channel chooser, the bank card row.
        choosePay(payment, R.id.payChannelChange, 1);
        assertEquals("使用银行卡", text(payment, R.id.payChannel));
        payment.findViewById(R.id.submitBtn).performClick();
        TestServer.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);

        // Submitting starts the card screen with the ELECTRICITY type and the order's batch
        // number.
        Intent cardBind = shadowOf(payment).getNextStartedActivity();
        assertEquals(CardBindActivity.class.getName(), cardBind.getComponent().getClassName());
        assertEquals(BizTypeEnum.ELECTRICITY, cardBind.getSerializableExtra("biztype"));
        assertNotNull(cardBind.getStringExtra("transactionBatchNum"));
    }
}
