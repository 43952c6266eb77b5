/*
 * Pays an electricity order with a typed-in bank card through the card screen, using the local
 * test server and MobileSecurePayer, whose setPaid switch decides whether a payment goes through.
 * The order is placed first through the transaction repository, as the bill payment screen does,
 * and its batch number starts the card screen. The case then opens the agreement, types a bad and
 * then a good card number, and leaves the holder name out. It then pays twice, once cancelled and
 * once paid. The After method puts the switch back to unpaid.
 */
package com.cymevio.igas.pay;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;


import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.data.model.WaterAndElectOrderResult;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.mvp.CardBindActivity;
import com.cymevio.igas.mvp.GoldCardAgreementActivity;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J29: pay an order with a bank card typed in (LianLian), the bank found from the card number; its agreement. */
@RunWith(RobolectricTestRunner.class)
public class CardBindTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void findsTheBankAndPaysWithTheCard() {
        IGasApplication app = (IGasApplication) RuntimeEnvironment.getApplication();
        String userId = TestUsers.login("13800000504").getUserId();
        // the electricity bill's order, as the bill payment screen places it before it hands over to the card
        BasicResponse<WaterAndElectOrderResult> order = TestUsers.await(sent -> app.getRepositoriesComponent()
                .getTransactionRepository().electOrder(userId, "E330100", "0330100001", "国网杭州供电公司", "128.45",
                        "浙江", "杭州", sent));
        // FROM "3" and the biztype are passed as the bill payment screen passes them.
        final CardBindActivity card = start(CardBindActivity.class, new Intent(app, CardBindActivity.class)
                .putExtra("transactionBatchNum", order.getResult().getTransactionBatchNum()).putExtra("FROM", "3")
                .putExtra("biztype", BizTypeEnum.ELECTRICITY));

        card.findViewById(R.id.cardSupportDetail).performClick();
        // next gives the agreement screen opened from the card screen; its title names the
        // LianLian service agreement.
        assertEquals("连连支付服务协议", text(next(card, GoldCardAgreementActivity.class), R.id.topMenuMainTv));

        EditText number = (EditText) card.findViewById(R.id.cardNumber);
        number.setText("6200000000000000");
        // Moving focus off the number field starts the bank lookup. The invalid number draws a
        // toast and the field is cleared.
        card.findViewById(R.id.cardHostName).requestFocus();
        TestServer.waitFor(() -> "请输入正确的银行卡号".equals(toast()));
        assertEquals("", number.getText().toString());

        number.requestFocus();
        number.setText("6222020012345678");
        card.findViewById(R.id.cardHostName).requestFocus();
        // A valid number fills in the bank and the card type after the lookup answers.
        TestServer.waitFor(() -> "中国工商银行".equals(text(card, R.id.cardBank)));
        assertEquals("借记卡", text(card, R.id.cardType));
        ((EditText) card.findViewById(R.id.cardHostUserId)).setText("330102199001011234");
        // the name still missing: its toast, and the tap stops there
        card.findViewById(R.id.paymentLL).performClick();
        assertEquals("请输入持卡人姓名", toast());
        ((EditText) card.findViewById(R.id.cardHostName)).setText("张三");

        // With paid off, the payer reports a cancel, shown as a toast, and no pay result is
        // recorded.
        MobileSecurePayer.setPaid(false);
        card.findViewById(R.id.paymentLL).performClick();
        TestServer.waitFor(() -> "用户中途取消支付".equals(toast()));
        // no refusal of an order with empty fields came back
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(R.id.singleMessage));
        }
        assertNull(payResult());

        // With paid on, the same tap goes through and the pay result reads success.
        MobileSecurePayer.setPaid(true);
        card.findViewById(R.id.paymentLL).performClick();
        TestServer.waitFor(() -> payResult() != null);
        assertEquals("支付成功", payResult());
    }

    @After
    public void unpaid() {
        // Resetting after each case keeps a later case from starting with payments paid, even when
        // this one stops after switching the switch on.
        MobileSecurePayer.setPaid(false);
    }
}
