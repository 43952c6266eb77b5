package com.cymevio.igas.pay;

import android.widget.EditText;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.mvp.CardBindActivity;
import com.cymevio.igas.mvp.GoldCardAgreementActivity;
import com.cymevio.igas.mvp.WaterAndElectricityPaymentActivity;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cymevio.igas.pay.PayScreens.choosePay;
import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.payBill;
import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J29: pay an order with a bank card typed in (LianLian), the bank found from the card number; its agreement. */
@RunWith(RobolectricTestRunner.class)
public class CardBindTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void findsTheBankAndPaysWithTheCard() {
        TestUsers.login("13800000504");
        final WaterAndElectricityPaymentActivity payment = payBill(2, "0330100001", "128.45");
        choosePay(payment, R.id.payChannelChange, 1);
        payment.findViewById(R.id.submitBtn).performClick();
        TestServer.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        final CardBindActivity card = next(payment, CardBindActivity.class);

        card.findViewById(R.id.cardSupportDetail).performClick();
        assertEquals("连连支付服务协议", text(next(card, GoldCardAgreementActivity.class), R.id.topMenuMainTv));

        EditText number = (EditText) card.findViewById(R.id.cardNumber);
        number.setText("6200000000000000");
        card.findViewById(R.id.cardHostName).requestFocus();
        TestServer.waitFor(() -> "请输入正确的银行卡号".equals(toast()));
        assertEquals("", number.getText().toString());

        number.requestFocus();
        number.setText("6222020012345678");
        card.findViewById(R.id.cardHostName).requestFocus();
        TestServer.waitFor(() -> "中国工商银行".equals(text(card, R.id.cardBank)));
        assertEquals("借记卡", text(card, R.id.cardType));
        ((EditText) card.findViewById(R.id.cardHostName)).setText("张三");
        ((EditText) card.findViewById(R.id.cardHostUserId)).setText("330102199001011234");

        MobileSecurePayer.setPaid(false);
        card.findViewById(R.id.paymentLL).performClick();
        TestServer.waitFor(() -> "用户中途取消支付".equals(toast()));
        assertNull(payResult());

        MobileSecurePayer.setPaid(true);
        card.findViewById(R.id.paymentLL).performClick();
        TestServer.waitFor(() -> payResult() != null);
        assertEquals("支付成功", payResult());
        MobileSecurePayer.setPaid(false);
    }
}
