package com.cymevio.igas.buygas;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.data.model.TransactionDetails;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.mvp.AboutUsActivity;
import com.cymevio.igas.pojo.PriceVolPojo;
import com.cymevio.igas.utils.iccard.CardUtil;
import com.cymevio.igas.utils.iccard.GCCardWriteUtil;
import com.cymevio.igas.utils.iccard.Step;
import com.cymevio.igas.utils.iccard.view.CardReadDialog;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.lib.BTCardReader;
import com.cymevio.lib.bluetooth.BluetoothConnection;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card reads and writes J22 and J24 rest on, where BuyGasICTest does not go: CardReadDialog finds a reader it
 * never used over Bluetooth; GCCardWriteUtil stops at the server's refusal to write an unpaid order, and a write
 * whose sync failed is synced at the app's next start.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {
    private AboutUsActivity host;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:01");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        host = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).setup().get();
    }

    /** The household's card as its gas company issued it: 12.50 m3 bought and not yet put into the meter. */
    static void insertGoldCard(byte codeByte) {
        byte[] system = new byte[22];
        system[10] = codeByte;
        system[11] = 0x12;
        system[16] = 0x12;
        system[17] = 0x3A;
        byte[] zone1 = new byte[64];
        System.arraycopy("3301000811".getBytes(), 0, zone1, 0, 10);
        zone1[11] = 2;
        zone1[14] = 0x04;
        zone1[15] = (byte) 0xE2;
        BTCardReader.insert102(system, zone1, new byte[64]);
    }

    /**
     * Reads household 3301000811's gold card through CardReadDialog, with a reader found nearby once the search
     * started: what the dialog hands its screen, or the message it shows.
     */
    private Object read() {
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("20:16:05:11:22:33");
        shadowOf(reader).setName("GoldCard-BT");
        AtomicReference<Object> read = new AtomicReference<>();
        new CardReadDialog(MeterTypeEnum.METER_TYPE_ICMETER, "3301000811", "M0571001", host, new CardReadDialog.Callback() {
            @Override
            public void success(Object object) {
                read.set(object);
            }

            @Override
            public void cancel() {
            }
        }).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.readBtn).performClick();
        host.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        TextView msg = (TextView) dialog.findViewById(R.id.msgTV);
        TestServer.waitFor(() -> read.get() != null || dialog.findViewById(R.id.readBtn).isShown());
        return read.get() != null ? read.get() : msg.getText().toString();
    }

    @Test
    public void discoveredReaderReadsTheCardAndTheServerGivesTheLimitLeft() {
        insertGoldCard((byte) 0xA3);
        Object read = read();
        assertEquals("287.50", ((PriceVolPojo) read).getLimitVol());
    }

    @Test
    public void cardWithOneCodeTryLeftEndsTheReadWithTheCounterFailure() throws Exception {
        insertGoldCard((byte) 0xA3);
        BTCardReader wrongCode = new BTCardReader(reader(), new Handler(Looper.getMainLooper()));
        for (int i = 0; i < 3; i++) {
            wrongCode.csc102(2, new byte[2]);
        }
        Object read = read();
        assertTrue(((String) read).startsWith(host.getString(R.string.errRsct)));
    }

    /** A 20 m3 gas order for the card's meter, placed by the user logged in with this phone; its batch number. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String order(String phone) {
        String userId = TestUsers.login(phone).getUserId();
        Map<String, Object> order = (Map<String, Object>) TestUsers.await(sent -> IGasApplication.getInstance()
                .getRepositoriesComponent().getTransactionRepository().buyGasOrder("M0571001", "58.00", userId, "20",
                        "1000001", "3301000811", "PA0571001", "AM0811", "", null, null, "", (RemoteCallback) sent)).getResult();
        return (String) order.get("transactionBatchNum");
    }

    /** An order of the phone's user, paid through Alipay and not yet written onto the card. */
    private String paidOrder(String phone) {
        String batch = order(phone);
        PayTask.setPaid(true);
        PayChannelUtil alipay = new PayChannelUtil();
        alipay.setPayType(PayTypeEnum.ALI);
        alipay.pay(host, batch, null, null, BizTypeEnum.IC);
        TestServer.waitFor(() -> status(batch) == 3);
        PayTask.setPaid(false);
        return batch;
    }

    /** The order's transactionStatus as the app server gives it (3 paid, 1 written onto the card). */
    private static int status(String batch) {
        return TestUsers.<TransactionDetails>await(sent -> IGasApplication.getInstance().getRepositoriesComponent()
                .getTransactionRepository().getTransactionDetail(batch, "1000001", sent)).getResult().getTransactionStatus();
    }

    private static BluetoothSocket reader() throws IOException {
        BluetoothSocket socket = ShadowBluetoothDevice.newInstance("20:16:05:11:22:33")
                .createRfcommSocketToServiceRecord(BluetoothConnection.UUID);
        socket.connect();
        return socket;
    }

    @Test
    public void unpaidOrderIsNotWritten() throws Exception {
        insertGoldCard((byte) 0xA3);
        assertEquals("BUYGAS 订单未支付", write(reader(), order("13900000811"), null));
    }

    @Test
    public void writeResultLeftUnsyncedIsSyncedAtTheNextStart() throws Exception {
        insertGoldCard((byte) 0xA3);
        String batch = paidOrder("13900000813");
        // the network drops once the card is written: the sync fails and its result is saved
        ConnectivityManager network = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        assertEquals("SYN", write(reader(), batch, () -> shadowOf(network).setActiveNetworkInfo(null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, status(batch));
        // the next start, online again
        shadowOf(network).setActiveNetworkInfo(online);
        ((IGasApplication) RuntimeEnvironment.getApplication()).onCreate();
        TestServer.waitFor(() -> status(batch) == 1);
    }

    @Test
    public void writeWhoseSyncFailsEndsWithTheSyncFailed() throws Exception {
        insertGoldCard((byte) 0xA3);
        String batch = paidOrder("13900000815");
        // the network drops once the card is written: the screen must still learn how the write ended
        ConnectivityManager network = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        AtomicReference<Step.StepResult> sync = new AtomicReference<>();
        new GCCardWriteUtil(RuntimeEnvironment.getApplication(), reader(), new CardUtil.CardUtilCallback() {
            @Override
            public void stepTo(Step step) {
                if (step == Step.SYN) {
                    shadowOf(network).setActiveNetworkInfo(null);
                }
            }

            @Override
            public void stepResult(Step step, Step.StepResult result, String message, Object param) {
                if (step == Step.SYN) {
                    sync.set(result);
                }
            }

            @Override
            public void bluetoothDisConnect() {
            }
        }).startWrite(batch);
        try {
            TestServer.waitFor(() -> sync.get() != null);
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
        assertEquals(Step.StepResult.FAILED, sync.get());
    }

    /**
     * Runs GCCardWriteUtil to its end: "SUCCESS", or the step that failed and its message; or, given atSync, to
     * "SYN", running it just before the write is synced.
     */
    private static String write(BluetoothSocket socket, String batch, Runnable atSync) {
        AtomicReference<String> end = new AtomicReference<>();
        new GCCardWriteUtil(RuntimeEnvironment.getApplication(), socket, new CardUtil.CardUtilCallback() {
            @Override
            public void stepTo(Step step) {
                if (step == Step.SYN && atSync != null) {
                    atSync.run();
                    end.compareAndSet(null, "SYN");
                }
                end.compareAndSet(null, step == Step.SUCCESS ? "SUCCESS" : null);
            }

            @Override
            public void stepResult(Step step, Step.StepResult result, String message, Object param) {
                end.compareAndSet(null, result == Step.StepResult.SUCCESS ? null : step + " " + message);
            }

            @Override
            public void bluetoothDisConnect() {
                end.compareAndSet(null, "disconnected");
            }
        }).startWrite(batch);
        TestServer.waitFor(() -> end.get() != null);
        return end.get();
    }
}
