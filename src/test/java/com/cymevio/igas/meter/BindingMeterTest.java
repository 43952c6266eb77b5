/*
 * Exercises the meter lookup and bind screen in four cases against the local test server. A found
 * account opens the detail screen, and that intent is replayed into a real detail activity, where
 * a nickname is picked from a popup and the bind is confirmed on the server. Empty and unknown
 * numbers are refused with toasts. The scan route is driven end to end: scan switches the screen
 * to meter-number mode and opens the capture screen, frame builds a camera image holding a QR
 * code, and the capture screen's result is fed back to the binding screen with receiveResult.
 */
package com.cymevio.igas.meter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cymevio.igas.AppConfig;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.activity.MipcaActivityCapture;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.mvp.BindingMeterActivity;
import com.cymevio.igas.mvp.BindingMeterDetailActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15: look a meter up by account number (or a scanned meter number) under the followed company, then bind it
 * with a nickname, as the meter manager starts the screen (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingMeterTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Starts the screen with no extras, as the meter manager does. setup() takes it through
     * create, start and resume, so its views are ready when it returns.
     */
    private static BindingMeterActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingMeterActivity.class);
        return Robolectric.buildActivity(BindingMeterActivity.class, intent).setup().get();
    }

    @Test
    public void foundMeterIsBoundWithItsName() {
        // loginFollowing also makes the user follow company M0571001. The screen shows that
        // company's name right after setup, with no server wait.
        TestUsers.loginFollowing("13900000401", "M0571001");
        BindingMeterActivity activity = start();
        assertEquals("杭州燃气", ((TextView) activity.findViewById(R.id.gasCompanyText)).getText().toString());
        ((EditText) activity.findViewById(R.id.userNo)).setText("3301000401");
        activity.findViewById(R.id.bindingBtn).performClick();
        // peek leaves the intent queued; getNextStartedActivity then takes it. The detail screen
        // is built from that intent, so it gets the found meter's extras.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindingMeterDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        BindingMeterDetailActivity detail = Robolectric.buildActivity(BindingMeterDetailActivity.class, toDetail).setup().get();
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.userName)).getText().toString());
        assertEquals("燃气账户充值", ((TextView) detail.findViewById(R.id.meterType)).getText().toString());
        detail.findViewById(R.id.bindingBtn).performClick();
        // The bind tap shows a nickname popup. Picking the second choice, 父母, and then sure sends
        // the bind.
        PopupWindow names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        names.getContentView().findViewById(R.id.secondNickName).performClick();
        names.getContentView().findViewById(R.id.sure).performClick();
        // The detail screen finishes only after the server has answered, with result code 1001 and
        // a success toast.
        TestServer.waitFor(detail::isFinishing);
        assertEquals(1001, shadowOf(detail).getResultCode());
        assertEquals("燃气表绑定成功!", Toasts.latest());

        // refresh reloads the user from the server. The new meter must be the first one bound,
        // with the chosen nickname.
        User user = TestUsers.refresh();
        assertEquals("AM0401", user.getMeterInfo().get(0).getAppMeterId());
        assertEquals("父母", user.getMeterInfo().get(0).getNickName());
    }

    @Test
    public void emptyOrUnknownNumberIsRefused() {
        TestUsers.loginFollowing("13900000406", "M0571001");
        BindingMeterActivity activity = start();
        // With the field empty, the refusal comes at once, so the toast is read without waiting.
        activity.findViewById(R.id.bindingBtn).performClick();
        assertEquals("请输入用户编号或户号！", Toasts.latest());

        ((EditText) activity.findViewById(R.id.userNo)).setText("3301009999");
        activity.findViewById(R.id.bindingBtn).performClick();
        // An unknown account reaches the server and comes back with a not-found toast, and no
        // detail screen is started.
        TestServer.waitFor(() -> "未查询到相关燃气表信息".equals(Toasts.latest()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scannedMeterNumberIsLookedUp() throws Exception {
        TestUsers.loginFollowing("13900000401", "M0571001");
        BindingMeterActivity activity = start();
        Intent toScan = scan(activity);
        // CAMERA is granted before the capture screen is built, so its setup opens the camera. The
        // next case leaves the grant out and answers the permission request with a denial instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MipcaActivityCapture scan = Robolectric.buildActivity(MipcaActivityCapture.class, toScan).setup().get();
        // The capture screen keeps its camera in a private field named camera, which is read by
        // reflection to reach its shadow.
        Field field = MipcaActivityCapture.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan);
        // The frame is built at the camera's preview size, so its width and height agree with the
        // camera's preview settings.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("GM0401", size.width, size.height));
        TestServer.waitFor(scan::isFinishing);
        // A decoded code ends the capture screen with result AppConfig.FROMMIPCA.
        assertEquals(AppConfig.FROMMIPCA, shadowOf(scan).getResultCode());

        // The capture screen's result intent is passed to the binding screen as the answer to the
        // scan intent. The scanned text then fills the number field.
        shadowOf(activity).receiveResult(toScan, AppConfig.FROMMIPCA, shadowOf(scan).getResultIntent());
        assertEquals("GM0401", ((TextView) activity.findViewById(R.id.userNo)).getText().toString());
        activity.findViewById(R.id.bindingBtn).performClick();
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Looking up by meter number returns the same meter, AM0401, passed to the detail screen
        // as the serializable extra "meter".
        Meter meter = (Meter) shadowOf(activity).getNextStartedActivity().getSerializableExtra("meter");
        assertEquals("AM0401", meter.getAppMeterId());
    }

    @Test
    public void scanWithoutCameraPermissionFails() {
        TestUsers.loginFollowing("13900000406", "M0571001");
        BindingMeterActivity activity = start();
        Intent toScan = scan(activity);
        MipcaActivityCapture scan = Robolectric.buildActivity(MipcaActivityCapture.class, toScan).setup().get();
        // Answering the permission request with a CAMERA denial finishes the capture screen at
        // once with AppConfig.FROMMIPCAFAILD.
        scan.onRequestPermissionsResult(123, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(scan.isFinishing());
        assertEquals(AppConfig.FROMMIPCAFAILD, shadowOf(scan).getResultCode());

        // The failure result carries no intent, so null is passed. The binding screen shows the
        // scan-failed string and stays open.
        shadowOf(activity).receiveResult(toScan, AppConfig.FROMMIPCAFAILD, null);
        assertEquals(activity.getString(R.string.meter_scan_failed), Toasts.latest());
        assertFalse(activity.isFinishing());
    }

    /** Binds by meter number, which shows the scan button, and taps it: the intent of the scan screen. */
    private static Intent scan(BindingMeterActivity activity) {
        // Opens the bind type popup, whose list offers the binding modes.
        activity.findViewById(R.id.chooseBindType).performClick();
        PopupWindow styles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) styles.getContentView().findViewById(R.id.gasNameListview);
        // the popup is drawn, then its third row is tapped
        shadowOf(Looper.getMainLooper()).idle();
        // The third row's label is checked first, so a reordered list fails here instead of
        // tapping the wrong mode.
        assertEquals(activity.getString(R.string.bindingByMeterNo),
                ((TextView) list.getChildAt(2).findViewById(R.id.textItem)).getText().toString());
        shadowOf(list).performItemClick(2);
        activity.findViewById(R.id.gasMeterScan).performClick();
        // Taking the intent off the queue means later peeks in the calling case see only screens
        // started afterwards.
        Intent toScan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), toScan.getComponent().getClassName());
        return toScan;
    }

    /** A camera preview frame (NV21) showing a QR code with this text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // Worked example: for a 640×480 preview, side is 360, the frame holds 640×480×3/2 = 460800
        // bytes, and the code square starts at x 140, y 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 stores a full-size luma plane of width×height bytes, followed by a half-size
        // interleaved chroma plane, hence three halves of the pixel count.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the chroma plane left at this value gives a grey image. The
        // loops below write only the luma plane, since y stops at height.
        Arrays.fill(frame, (byte) 128);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels outside the centred square stay light, giving the code a blank border.
                // Inside the square, each pixel takes the matrix cell at its offset from the
                // square's corner.
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && qr.get(x - left, y - top);
                // Luma 0 is black and 255 is white.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }
}
