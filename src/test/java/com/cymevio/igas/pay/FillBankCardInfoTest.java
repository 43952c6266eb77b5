/*
 * Drives a water bill payment through the bank-card sign-up screens under Robolectric, from the
 * payment screen to the SMS code check. Each new screen is reached by letting the current one
 * start an activity and then starting that intent through PayScreens.next. The date picker's
 * answer is handed back to the form with receiveResult. Each refusal is checked by the toast it
 * shows before the missing field is filled, and the static server lets the test read the SMS code
 * sent to the card's phone.
 */
package com.cymevio.igas.pay;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.activity.DatePickerActivity;
import com.cymevio.igas.mvp.FillBankCardInfoActivity;
import com.cymevio.igas.mvp.GetAuthCodeActivity;
import com.cymevio.igas.mvp.WaterAndElectricityPaymentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stub.server.AppServer;

import static com.cymevio.igas.pay.PayScreens.choosePay;
import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.payBill;
import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J30 and J31: sign a credit card up for quick pay with the SMS code sent to its phone, then pay. */
@RunWith(RobolectricTestRunner.class)
public class FillBankCardInfoTest {
    /**
     * Kept so the test can read, at the SMS step, the code that was sent to the card's phone.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, before any test logs in.
        server = TestServer.start();
    }

    @Test
    public void signsTheCardUpWithTheSmsCode() {
        TestUsers.login("13800000505");
        // Energy 1 takes the water branch of payBill, so the screen starts with a water company
        // and a bill of 12.80.
        final WaterAndElectricityPaymentActivity payment = payBill(1, "3301001002", "12.80");
        // Row 2 of the chooser opened from payChannelChange is picked, and its result is handed
        // back to the payment screen before submitting.
        choosePay(payment, R.id.payChannelChange, 2);
        payment.findViewById(R.id.submitBtn).performClick();
        // The check only looks, so the started intent stays queued for next to take and compare
        // with the expected class.
        TestServer.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        final FillBankCardInfoActivity form = next(payment, FillBankCardInfoActivity.class);

        // The form is still empty, so the first refusal names the card number.
        form.findViewById(R.id.nextBtn).performClick();
        assertEquals("请输入银行卡号", toast());
        // Choosing the credit-card type makes a validity date required as well, as the toast after
        // the filled fields shows.
        form.findViewById(R.id.creditCardTv).performClick();
        ((EditText) form.findViewById(R.id.cardNumber)).setText("6200000000000000");
        ((EditText) form.findViewById(R.id.cardOwnerEt)).setText("李四");
        ((EditText) form.findViewById(R.id.IDCardNumberEt)).setText("330102199202021234");
        ((EditText) form.findViewById(R.id.phoneEt)).setText("13900000505");
        ((EditText) form.findViewById(R.id.examineCodeEt)).setText("123");
        form.findViewById(R.id.nextBtn).performClick();
        assertEquals("请选择信用卡有效期", toast());

        form.findViewById(R.id.validityTv).performClick();
        // Peeked rather than taken so next can still consume it, while this copy is what
        // receiveResult needs to match the request.
        Intent pickDate = shadowOf(form).peekNextStartedActivity();
        DatePickerActivity picker = next(form, DatePickerActivity.class);
        ((GridView) picker.findViewById(R.id.date_picker_month)).performItemClick(null, 4, 4);
        picker.findViewById(R.id.year_next).performClick();
        // The result code and intent the picker holds after these taps are what the form receives
        // on the next line.
        picker.findViewById(R.id.date_picker_cancel).performClick();
        shadowOf(form).receiveResult(pickDate, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The year moved forward once, so in year Y the field must read (Y+1)-03.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals(year + "-03", text(form, R.id.validityTv));

        form.findViewById(R.id.nextBtn).performClick();
        // The first card number is refused with a toast saying the bank card is not supported.
        TestServer.waitFor(() -> "不支持该银行卡".equals(toast()));
        ((EditText) form.findViewById(R.id.cardNumber)).setText("6225880012345678");
        form.findViewById(R.id.nextBtn).performClick();
        TestServer.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        GetAuthCodeActivity code = next(form, GetAuthCodeActivity.class);
        // The code screen masks the card's phone to its first three and last four digits:
        // 13900000505 becomes 139****0505.
        assertEquals("139****0505", text(code, R.id.phoneNum));

        String sent = server.smsCodeSentTo("13900000505");
        ((EditText) code.findViewById(R.id.checkwordEt)).setText(sent.equals("000000") ? "000001" : "000000");
        code.findViewById(R.id.verifyBtn).performClick();
        TestServer.waitFor(() -> "验证码错误".equals(toast()));

        // The bank stand-in does not debit the card unless a test lets it.
        ((EditText) code.findViewById(R.id.checkwordEt)).setText(sent);
        code.findViewById(R.id.verifyBtn).performClick();
        TestServer.waitFor(() -> payResult() != null);
        assertEquals("支付失败", payResult());
    }
}
