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
import com.cymevio.igas.mvp.PayConfirmICActivity;
import com.cymevio.lib.BTCardReader;

import org.junit.Before;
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

/** J22 buy gas for a standard IC-card meter, J24 write it onto the card from the payment result. */
@RunWith(RobolectricTestRunner.class)
public class BuyGasICTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        bluetoothOn();
    }

    /** Bluetooth on, and the reader used last time nearby; reading a card turns Bluetooth off again. */
    static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:01");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("BTMAC", 0).edit()
                .putString("BTMAC", "20:16:05:11:22:33").commit();
    }

    /** Taps the read button of the card read dialog the screen opened; its message once it is done. */
    static String readCard(Dialog dialog) {
        dialog.findViewById(R.id.readBtn).performClick();
        TestServer.waitFor(() -> !dialog.isShowing() || dialog.findViewById(R.id.readBtn).isShown());
        return ((TextView) dialog.findViewById(R.id.msgTV)).getText().toString();
    }

    /** A counting-up number once it stopped. */
    static String settled(android.app.Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return text(screen, id);
    }

    @Test
    public void readsTheCardBuysGasAndWritesItOntoTheCard() {
        TestUsers.login("13900000812");
        TestUsers.bind("AM0811", "", "M0571001");
        CardReaderTest.insertGoldCard((byte) 0x55);
        // as the meter manager's pay button starts it
        PayConfirmICActivity buy = start(PayConfirmICActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayConfirmICActivity.class).putExtra("pos", 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog read = ShadowDialog.getLatestDialog();
        assertEquals("卡片密码验证失败，请联系燃气公司处理", readCard(read));
        CardReaderTest.insertGoldCard((byte) 0xA3);
        readCard(read);
        assertEquals("限购：287.50方", settled(buy, R.id.balance));
        assertEquals("3301000811 *立新", text(buy, R.id.archievesCode) + " " + text(buy, R.id.name));

        buy.findViewById(R.id.ladderPriceIv).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView price = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.curPriceTv);
        assertTrue(price.getText().toString(), price.getText().toString().startsWith("当前单价：2.9"));

        EditText gas = (EditText) buy.findViewById(R.id.inputMoneyEt);
        for (String amount : new String[]{"", "0"}) {
            gas.setText(amount);
            ShadowToast.reset();
            buy.findViewById(R.id.paymentCheck).performClick();
            TestServer.waitFor(() -> "请输入正确的充值气量".equals(toast()));
        }
        gas.setText("20");
        TestServer.waitFor(() -> "=58.00元".equals(text(buy, R.id.calMoney)));
        TestServer.waitFor(() -> "支付宝支付".equals(text(buy, R.id.payChannel)));
        PayTask.setPaid(true);
        buy.findViewById(R.id.paymentCheck).performClick();
        TestServer.waitFor(() -> payResult() != null);
        PayTask.setPaid(false);
        assertEquals(buy.getString(R.string.pay_success_ic), payResult());

        Button writeCard = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.doneBtn);
        assertEquals("写卡", writeCard.getText().toString());
        writeCard.performClick();
        bluetoothOn();
        WriteCardActivity write = next(buy, WriteCardActivity.class);
        TestServer.waitFor(() -> "回到首页".equals(text(write, R.id.cardpayBtn)));
        // purchase 3: the 12.50 m3 on the card and the 20 m3 bought
        assertArrayEquals(new byte[]{0, 3, 0, 0, 0x0C, (byte) 0xB2}, BTCardReader.card().read(1, 10, 6));
        String batch = write.getIntent().getStringExtra("transactionBatchNum");
        assertTrue(TestServer.start().buyGas.writeLog(batch).toString(),
                TestServer.start().buyGas.writeLog(batch).contains("SYN:1"));
    }
}
