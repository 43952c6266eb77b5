/*
 * Runs two card purchases through the payment screens, the card reader shadow and the test server.
 * A read dialog opens with each screen, and the screen shows the card's limit once a read
 * succeeds. Entering an amount prices it. Paying with the Alipay paid flag set leads to a write
 * screen, which writes the purchase onto the card and syncs it with the server. Bluetooth is
 * turned on before each test and again before each write, because a read turns it off.
 */
package com.cymevio.igas.buygas;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.activity.seltaza.WriteCardActivity;
import com.cymevio.igas.mvp.OrderDetailsActivity;
import com.cymevio.igas.mvp.PayConfirmICActivity;
import com.cymevio.lib.BTCardReader;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22 buy gas for a standard IC-card meter and J24 write it onto the card from the payment result; J23 buy gas for a
 * Seltaza IC-card meter and J24 write it from the paid, unwritten order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyGasICTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Clears the paid flag even when a test fails midway, so no later test pays without setting
     * it.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Before
    public void setUp() {
        bluetoothOn();
    }

    /** Bluetooth on, and the reader used last time nearby; reading a card turns Bluetooth off again. */
    static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:01");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // commit() stores the reader's address synchronously, so it is in place before the screen
        // looks it up.
        RuntimeEnvironment.getApplication().getSharedPreferences("BTMAC", 0).edit()
                .putString("BTMAC", "20:16:05:11:22:33").commit();
    }

    /** Taps the read button of the card read dialog the screen opened; its message once it is done. */
    static String readCard(Dialog dialog) {
        dialog.findViewById(R.id.readBtn).performClick();
        // The read is over either way: the dialog closes on success, or shows its read button
        // again on failure.
        TestServer.waitFor(() -> !dialog.isShowing() || dialog.findViewById(R.id.readBtn).isShown());
        // Gives the dialog's message text as it stands when the read ends.
        return ((TextView) dialog.findViewById(R.id.msgTV)).getText().toString();
    }

    /** A counting-up number once it stopped. */
    static String settled(android.app.Activity screen, int id) {
        // Advances the main clock two seconds so the counting-up text reaches its final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return text(screen, id);
    }

    @Test
    public void readsTheCardBuysGasAndWritesItOntoTheCard() {
        TestUsers.login("13900000812");
        TestUsers.bind("AM0811", "", "M0571001");
        // With code byte 0x55 the card fails the password check; the same card with 0xA3 then
        // reads.
        CardReaderTest.insertGoldCard((byte) 0x55);
        // as the meter manager's pay button starts it
        PayConfirmICActivity buy = start(PayConfirmICActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayConfirmICActivity.class).putExtra("pos", 0));
        // Lets the screen open its card read dialog before it is taken as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog read = ShadowDialog.getLatestDialog();
        assertEquals("卡片密码验证失败，请联系燃气公司处理", readCard(read));
        CardReaderTest.insertGoldCard((byte) 0xA3);
        // The same dialog is used again after the failed read.
        readCard(read);
        assertEquals("限购：287.50方", settled(buy, R.id.balance));
        assertEquals("3301000811 *立新", text(buy, R.id.archievesCode) + " " + text(buy, R.id.name));

        buy.findViewById(R.id.ladderPriceIv).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView price = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.curPriceTv);
        // Only the price's start is compared, so the number of decimals shown doesn't matter.
        assertTrue(price.getText().toString(), price.getText().toString().startsWith("当前单价：2.9"));

        EditText gas = (EditText) buy.findViewById(R.id.inputMoneyEt);
        for (String amount : new String[]{"", "0"}) {
            gas.setText(amount);
            // Without the reset, the second amount would match the toast left by the first.
            ShadowToast.reset();
            buy.findViewById(R.id.paymentCheck).performClick();
            TestServer.waitFor(() -> "请输入正确的充值气量".equals(toast()));
        }
        // over the card's limit: refused, and the next amount's price places no order
        gas.setText("300");
        buy.findViewById(R.id.paymentCheck).performClick();
        assertEquals("已经超过限购", toast());
        // The dialogs shown so far are counted, so any dialog opened by pricing 20 would make the
        // count grow.
        int dialogs = ShadowDialog.getShownDialogs().size();
        gas.setText("20");
        // 20 at the 2.90 current price gives 58.00.
        TestServer.waitFor(() -> "=58.00元".equals(text(buy, R.id.calMoney)));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Waits for the pay channel to be loaded before paying.
        TestServer.waitFor(() -> "支付宝支付".equals(text(buy, R.id.payChannel)));
        PayTask.setPaid(true);
        buy.findViewById(R.id.paymentCheck).performClick();
        TestServer.waitFor(() -> payResult() != null);
        // Reset straight after the payment, so no later step pays by accident.
        PayTask.setPaid(false);
        assertEquals(buy.getString(R.string.pay_success_ic), payResult());

        // The result dialog's done button reads "写卡" for an IC purchase and opens the write
        // screen.
        Button writeCard = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.doneBtn);
        assertEquals("写卡", writeCard.getText().toString());
        writeCard.performClick();
        // The read earlier turned Bluetooth off, so it is turned on again before the write screen
        // connects.
        bluetoothOn();
        WriteCardActivity write = next(buy, WriteCardActivity.class);
        TestServer.waitFor(() -> "回到首页".equals(text(write, R.id.cardpayBtn)));
        // purchase 3: the 12.50 m3 on the card and the 20 m3 bought
        assertArrayEquals(new byte[]{0, 3, 0, 0, 0x0C, (byte) 0xB2}, BTCardReader.card().read(1, 10, 6));
        // The write screen's batch number finds the server's write log, which must record the sync
        // as SYN:1.
        String batch = write.getIntent().getStringExtra("transactionBatchNum");
        assertTrue(TestServer.start().buyGas.writeLog(batch).toString(),
                TestServer.start().buyGas.writeLog(batch).contains("SYN:1"));
    }

    @Test
    public void seltazaCardBuysGasConfirmsTheFeeAndIsWrittenFromTheOrder() {
        TestUsers.login("13900000822");
        TestUsers.bind("AM0821", "", "M0571001");
        // With no card in the reader, the Seltaza check fails with the message asserted next.
        BTCardReader.removeCard();
        com.cymevio.igas.mvp.seltaza.PayConfirmICActivity buy = start(com.cymevio.igas.mvp.seltaza.PayConfirmICActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.cymevio.igas.mvp.seltaza.PayConfirmICActivity.class)
                        .putExtra("pos", 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog read = ShadowDialog.getLatestDialog();
        assertEquals("卡片校验失败，请重新插卡后重试", readCard(read));
        // A 256-byte card memory with 0x12 at 32, the household code in the 10 bytes from 33 and
        // the meter code in the 8 bytes from 49, inserted with a 3-byte code.
        byte[] memory = new byte[256];
        memory[32] = 0x12;
        System.arraycopy("3301000821".getBytes(), 0, memory, 33, 10);
        System.arraycopy("SZ000821".getBytes(), 0, memory, 49, 8);
        BTCardReader.insert4442(memory, new byte[]{0x5A, 0x3C, 0x71});
        readCard(read);
        assertEquals("限购：200.00方", settled(buy, R.id.balance));

        EditText gas = (EditText) buy.findViewById(R.id.inputMoneyEt);
        for (String amount : new String[]{"", "0"}) {
            gas.setText(amount);
            ShadowToast.reset();
            buy.findViewById(R.id.paymentCheck).performClick();
            // The refusal toast here comes without waiting, unlike the standard screen's.
            assertEquals("请输入正确的充值气量", toast());
        }
        gas.setText("10");
        TestServer.waitFor(() -> "支付宝支付".equals(text(buy, R.id.payChannel)));
        buy.findViewById(R.id.paymentCheck).performClick();
        // The Seltaza screen opens a fee confirmation dialog before paying, recognised by its sure
        // button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sureTV) != null);
        Dialog fee = ShadowDialog.getLatestDialog();
        // 10 at 2.90 gives 29.00.
        assertEquals("10方 29.00", ((TextView) fee.findViewById(R.id.purchaseGasTV)).getText() + " "
                + ((TextView) fee.findViewById(R.id.moneyTV)).getText());
        PayTask.setPaid(true);
        fee.findViewById(R.id.sureTV).performClick();
        TestServer.waitFor(() -> payResult() != null);
        PayTask.setPaid(false);
        assertEquals(buy.getString(R.string.pay_success_ic), payResult());
        ShadowDialog.getLatestDialog().findViewById(R.id.doneBtn).performClick();
        // The done button starts the next screen, and its intent gives the order's batch number.
        String batch = shadowOf(buy).getNextStartedActivity().getStringExtra("transactionBatchNum");

        // later, from the orders list: the paid order still to be written
        OrderDetailsActivity order = start(OrderDetailsActivity.class, new Intent(buy, OrderDetailsActivity.class)
                .putExtra("transactionBatchNum", batch).putExtra("businessCode", "1000006"));
        // The details screen offers "立即写卡" only for a paid order not yet written, once its details
        // load.
        TestServer.waitFor(() -> "立即写卡".equals(text(order, R.id.pay)));
        order.findViewById(R.id.pay).performClick();
        bluetoothOn();
        WriteCardActivity write = next(order, WriteCardActivity.class);
        TestServer.waitFor(() -> "回到首页".equals(text(write, R.id.cardpayBtn)));
        // purchase 1 of 10 m3 after the card's record
        assertArrayEquals(new byte[]{0, 1, 0, 0, 0x03, (byte) 0xE8}, BTCardReader.card().read(0, 43, 6));
    }
}
