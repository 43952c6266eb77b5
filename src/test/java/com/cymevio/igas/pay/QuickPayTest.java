/*
 * Tests that drive a bill payment through two channels against the stub app server: a signed bank
 * card confirmed by an SMS code, and WeChat answered through its entry screen. Each test logs a
 * user in, opens the payment screen for a bill through the PayScreens helpers, picks a channel by
 * its index, submits, and waits on the server for a toast, a started screen or a pay result. The
 * bank and the WeChat plugin both refuse by default, and each test turns its switch on only around
 * the payment it expects to succeed.
 */
package com.cymevio.igas.pay;

import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.mvp.GetAuthCodeActivity;
import com.cymevio.igas.mvp.WaterAndElectricityPaymentActivity;
import com.cymevio.igas.wxapi.WXPayEntryActivity;
import com.switfpass.pay.activity.PayPlugin;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AppServer;
import stub.server.PayPaths;

import static com.cymevio.igas.pay.PayScreens.choosePay;
import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.payBill;
import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.signCard;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31 (the EPAY way of J28): pay with a signed card after confirming the SMS code sent to the user's phone; and the
 * WeChat way of J28, answered by WeChat through the app's entry screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {
    /**
     * Started once for the class and shared by both tests; the first test reads from it the SMS
     * code it sent.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Runs after every test, failed ones included, so a test that stopped between
     * setBankPays(true) and setBankPays(false) cannot leave the bank paying in the next test.
     */
    @After
    public void bankRefuses() {
        PayPaths.setBankPays(false);
    }

    @Test
    public void paysWithTheSignedCardOnceTheBankDebitsIt() {
        TestUsers.login("13800000506");
        signCard("6222020012345678", "13900000506");
        final WaterAndElectricityPaymentActivity payment = payBill(1, "3301001001", "56.30");

        // No WeChat app on this device.
        choosePay(payment, R.id.payChannelChange, 4);
        // No WeChat package is installed yet, so the submit ends in the not-installed toast and
        // starts no screen.
        payment.findViewById(R.id.submitBtn).performClick();
        TestServer.waitFor(() -> "您的手机暂未安装微信".equals(toast()));

        choosePay(payment, R.id.payChannelChange, 2);
        // The channel label shows the last four digits of the signed card 6222020012345678, which
        // are 5678.
        assertEquals("(尾号5678)借记卡", text(payment, R.id.payChannel));
        payment.findViewById(R.id.submitBtn).performClick();
        TestServer.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        final GetAuthCodeActivity code = next(payment, GetAuthCodeActivity.class);
        // The card was signed with 13900000506, but the code screen shows the logged-in user's
        // 13800000506, masked to its first three and last four digits.
        assertEquals("138****0506", text(code, R.id.phoneNum));
        TestServer.waitFor(() -> server.smsCodeSentTo("13800000506") != null);

        // The bank is set to pay only now, so every step before the code check ran while it was
        // refusing.
        PayPaths.setBankPays(true);
        ((EditText) code.findViewById(R.id.checkwordEt)).setText(server.smsCodeSentTo("13800000506"));
        code.findViewById(R.id.verifyBtn).performClick();
        TestServer.waitFor(() -> payResult() != null);
        PayPaths.setBankPays(false);
        assertEquals("支付成功", payResult());
    }

    @Test
    public void paysWithWeChatOnceItAnswersPaid() {
        TestUsers.login("13800000509");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm counts as WeChat, so this submit opens the WeChat entry
        // screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        final WaterAndElectricityPaymentActivity payment = payBill(1, "3301001001", "56.30");
        choosePay(payment, R.id.payChannelChange, 3);

        payment.findViewById(R.id.submitBtn).performClick();
        TestServer.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        // no second order while WeChat is paying the first
        assertFalse(payment.findViewById(R.id.submitBtn).isEnabled());
        // PayPlugin is not paid yet, so the entry screen finishes at once and the app shows the
        // cancel toast.
        assertTrue(next(payment, WXPayEntryActivity.class).isFinishing());
        TestServer.waitFor(() -> "微信支付取消".equals(toast()));
        // PayPlugin is not reset by the @After method, so the finally block turns it back to
        // unpaid even when the wait fails.
        try {
            PayPlugin.setPaid(true);
            payment.findViewById(R.id.submitBtn).performClick();
            TestServer.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
            next(payment, WXPayEntryActivity.class);
            TestServer.waitFor(() -> payResult() != null);
        } finally {
            PayPlugin.setPaid(false);
        }
        assertEquals("支付成功", payResult());
    }
}
