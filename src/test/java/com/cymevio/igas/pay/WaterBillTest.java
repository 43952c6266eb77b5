/*
 * Covers the water bill query screen and the Alipay payment that follows it, under Robolectric.
 * The query screen starts with an empty stored city code and is checked for its fallback company.
 * An empty account and an unknown one are each refused with a toast. A known account leads,
 * through PayScreens.next, to the payment screen. There PayTask.setPaid decides whether the Alipay
 * step is cancelled or paid, and a second start of the query screen must offer the paid account.
 */
package com.cymevio.igas.pay;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.mvp.WaterAndElectricityPaymentActivity;
import com.cymevio.igas.mvp.WaterAndElectricityQueryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J33 (and the Alipay way of J28): query the water bill of an account, then pay it. */
@RunWith(RobolectricTestRunner.class)
public class WaterBillTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void unpaid() {
        // Resets the Alipay switch even when an assertion fails while it is on.
        PayTask.setPaid(false);
    }

    @Test
    public void queriesTheBillAndPaysItWithAlipay() {
        TestUsers.login("13800000502");
        Application app = RuntimeEnvironment.getApplication();
        // no city chosen: the home tab stores an empty code, and the screen falls back to 杭州 (0571)
        app.getSharedPreferences("CITY_CODE", 0).edit().putString("currentCitycode", "").commit();
        // As the home menu starts it.
        Intent water = new Intent(app, WaterAndElectricityQueryActivity.class).putExtra("energy", 1);
        final WaterAndElectricityQueryActivity query = start(WaterAndElectricityQueryActivity.class, water);
        // The company shown is the one for the 杭州 fallback.
        TestServer.waitFor(() -> "杭州市水务集团".equals(text(query, R.id.company)));

        query.findViewById(R.id.nextBtn).performClick();
        // With no account typed, the next button is refused with a toast asking for the payment
        // account.
        assertEquals("请输入缴费账户", toast());
        EditText account = (EditText) query.findViewById(R.id.accountEdit);
        account.setText("3301009999");
        query.findViewById(R.id.nextBtn).performClick();
        // An account without a bill gets a toast saying no bill was found for it.
        TestServer.waitFor(() -> "未查询到该户号的账单，请核对户号".equals(toast()));

        account.setText("3301001001");
        query.findViewById(R.id.nextBtn).performClick();
        TestServer.waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        final WaterAndElectricityPaymentActivity payment = next(query, WaterAndElectricityPaymentActivity.class);
        assertEquals("3301001001", text(payment, R.id.accountNumber));
        assertEquals("杭州市水务集团", text(payment, R.id.company));
        // The bill amount from the query arrives on the payment screen with 元 appended.
        assertEquals("56.30元", text(payment, R.id.paymentMoney));
        // Alipay is the channel the screen settles on without the user choosing one.
        TestServer.waitFor(() -> "支付宝支付".equals(text(payment, R.id.payChannel)));

        PayTask.setPaid(false);
        payment.findViewById(R.id.submitBtn).performClick();
        TestServer.waitFor(() -> "用户中途取消".equals(toast()));
        // A cancelled payment shows its toast, and no result dialog is showing.
        assertNull(payResult());

        PayTask.setPaid(true);
        payment.findViewById(R.id.submitBtn).performClick();
        TestServer.waitFor(() -> payResult() != null);
        assertEquals("支付成功", payResult());
        // Switched back right after the assertion, so the screen started next cannot pay by
        // accident.
        PayTask.setPaid(false);

        // The paid account is the first one offered next time.
        WaterAndElectricityQueryActivity again = start(WaterAndElectricityQueryActivity.class, water);
        TestServer.waitFor(() -> "3301001001".equals(text(again, R.id.accountEdit)));
    }
}
