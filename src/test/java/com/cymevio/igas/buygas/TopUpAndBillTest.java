/*
 * Exercises the payment screens of an IoT meter and a bill meter against the shared test server.
 * The IoT top-up screen rejects empty and zero amounts and opens the ladder-price popup, both with
 * the meter detail loaded and after the server was stopped during loading. After a paid top-up, a
 * freshly opened screen shows the raised balance. For the bill meter, a typed reading and a photo
 * passed through faked pick and crop results are uploaded. The bill screen then lists three bills
 * with their total, and once they are paid a reopened screen shows the empty view.
 */
package com.cymevio.igas.buygas;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.mvp.PayConfirmIOTActivity;
import com.cymevio.igas.mvp.seltaza.ManualMeterReadingActivity;
import com.cymevio.igas.mvp.seltaza.PayConfirmMecActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.server.AppServer;

import static com.cymevio.igas.buygas.BuyGasICTest.settled;
import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J25 top up an IoT meter, J21 read a bill meter with a photo, J26 pay its bills. */
@RunWith(RobolectricTestRunner.class)
public class TopUpAndBillTest {
    /**
     * Runs once before any test, so the server is up before the first screen loads.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void unpaid() {
        // Clears the static paid flag after every test, including one that failed while the flag
        // was set.
        PayTask.setPaid(false);
    }

    /** The top-up screen for the user's first meter, as the meter manager starts it, once it shows the balance. */
    static PayConfirmIOTActivity topUp() {
        // pos 0 picks the first meter bound to the logged-in user, so a meter must be bound before
        // this is called.
        PayConfirmIOTActivity screen = start(PayConfirmIOTActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayConfirmIOTActivity.class).putExtra("pos", 0));
        // Waiting for both the balance prefix and the default channel label means the screen has
        // filled both before a caller reads or clicks.
        TestServer.waitFor(() -> text(screen, R.id.balance).startsWith("余额")
                && "支付宝支付".equals(text(screen, R.id.payChannel)));
        return screen;
    }

    @Test
    public void topsUpAnIotMeter() {
        TestUsers.login("13900000861");
        TestUsers.bind("AM0401", "", "M0571001");
        PayConfirmIOTActivity screen = topUp();
        // The bound meter starts at 86.50; the top-up later adds 50 to this.
        assertEquals("余额：86.50元", settled(screen, R.id.balance));
        EditText money = (EditText) screen.findViewById(R.id.inputMoneyEt);
        // Empty and zero are both refused with the same toast. The toast is reset before each
        // click so the assert sees this click's toast, not the previous one.
        for (String amount : new String[]{"", "0"}) {
            money.setText(amount);
            ShadowToast.reset();
            screen.findViewById(R.id.paymentCheck).performClick();
            assertEquals("请输入正确的充值金额", toast());
        }
        // Only the appearance of the popup window is checked here.
        screen.findViewById(R.id.ladderPriceIv).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        money.setText("50");
        // Set just before the click and cleared once the result arrives, so only this payment
        // succeeds through the flag.
        PayTask.setPaid(true);
        screen.findViewById(R.id.paymentCheck).performClick();
        TestServer.waitFor(() -> payResult() != null);
        PayTask.setPaid(false);
        assertEquals(screen.getString(R.string.pay_success_iot), payResult());
        // A new top-up screen loads the balance again: 86.50 plus the 50 just paid gives 136.50.
        assertEquals("余额：136.50元", settled(topUp(), R.id.balance));
    }

    @Test
    public void ladderPricesOpenWhenTheMeterDetailDidNotCome() throws IOException {
        TestUsers.login("13900000863");
        TestUsers.bind("AM0401", "", "M0571001");
        // Stopping the server makes the screen's load fail with the network toast. The finally
        // restarts it even if the wait fails, so the later steps and tests can reach it.
        AppServer server = TestServer.start();
        server.stop();
        PayConfirmIOTActivity screen;
        try {
            screen = start(PayConfirmIOTActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PayConfirmIOTActivity.class).putExtra("pos", 0));
            TestServer.waitFor(() -> "网络连接失败，请检查您的网络".equals(toast()));
        } finally {
            server.start();
        }
        // With no meter detail the popup still opens, and the price field shows a dash placeholder
        // instead of a number.
        screen.findViewById(R.id.ladderPriceIv).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("当前单价：-- 元/m³", ((TextView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.curPriceTv)).getText().toString());
    }

    /**
     * Writes a few fixed bytes to path, so the picked and cropped image results point at a file
     * that exists.
     */
    private static File write(String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("meter photo".getBytes("UTF-8"));
        }
        return new File(path);
    }

    @Test
    public void ownReadingWithAPhotoIsBilledAndTheBillsArePaid() throws IOException {
        TestUsers.login("13900000862");
        TestUsers.bind("AM0831", "", "M0571001");
        Application app = RuntimeEnvironment.getApplication();
        // The photo flow is given these storage permissions before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        // as the bill meter's page in the meter manager starts it
        ManualMeterReadingActivity reading = start(ManualMeterReadingActivity.class,
                new Intent(app, ManualMeterReadingActivity.class).putExtra("pos", 0));
        // The bill meter bound above is at pos 0, and its user number shows in the header.
        assertEquals("（户号：3301000831）", text(reading, R.id.userNo));
        ((EditText) ((ViewGroup) reading.findViewById(R.id.meterReadGPV)).getChildAt(0)).setText("00001270");
        // Uploading before any photo is chosen is refused with a toast, even though the reading is
        // filled in.
        reading.findViewById(R.id.uploadBtn).performClick();
        assertEquals("请选择正确的照片！", toast());
        // The reading image opens a popup whose pick button starts the chooser. Idling the main
        // looper lets that start be recorded before it is read.
        reading.findViewById(R.id.showReadingIv).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnPickPhoto).performClick();
        ShadowLooper.idleMainLooper();
        // The screen expects two results in order. The first is the picked image, which it passes
        // on to a crop activity, and the second is that crop's output.
        Intent pick = shadowOf(reading).getNextStartedActivityForResult().intent;
        shadowOf(reading).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(write(app.getCacheDir() + "/meter.jpg"))));
        // The crop intent names its output Uri in EXTRA_OUTPUT. A file is written there before the
        // crop result is delivered, so the upload finds it.
        Intent crop = shadowOf(reading).getNextStartedActivityForResult().intent;
        write(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(reading).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // With both a reading and a photo, the upload goes to the server, and the test waits until
        // a dialog with a single message is showing.
        reading.findViewById(R.id.uploadBtn).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.singleMessage) != null);
        assertEquals("上传表读数成功",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.singleMessage)).getText().toString());

        // the two bills the company sent and the one of the 20 m3 just read
        PayConfirmMecActivity bills = start(PayConfirmMecActivity.class,
                new Intent(app, PayConfirmMecActivity.class).putExtra("pos", 0));
        TestServer.waitFor(() -> "支付宝支付".equals(text(bills, R.id.payChannel)));
        ListView list = (ListView) bills.findViewById(R.id.billLV);
        assertEquals(3, list.getAdapter().getCount());
        // the total below the list (its rows have a feeTotalTV too)
        ViewGroup content = (ViewGroup) list.getParent();
        TextView total = (TextView) content.getChildAt(content.indexOfChild(list) + 1).findViewById(R.id.feeTotalTV);
        // 171.90 is the total over the three listed bills.
        assertEquals("171.90元", total.getText().toString());
        PayTask.setPaid(true);
        bills.findViewById(R.id.paymentCheck).performClick();
        TestServer.waitFor(() -> payResult() != null);
        PayTask.setPaid(false);
        assertEquals("支付成功", payResult());
        // Reopening the bill screen after payment finds no unpaid bills, so the empty layout
        // becomes visible.
        PayConfirmMecActivity again = start(PayConfirmMecActivity.class,
                new Intent(app, PayConfirmMecActivity.class).putExtra("pos", 0));
        TestServer.waitFor(() -> again.findViewById(R.id.emptyLL).getVisibility() == View.VISIBLE);
    }
}
