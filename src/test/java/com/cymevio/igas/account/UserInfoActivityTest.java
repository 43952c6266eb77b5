/*
 * Edits a logged-in user's profile screen from start to end: two fields typed, the female option
 * clicked, an avatar picked and cropped, then saved. The test server's copy of the user is then
 * reloaded and checked. Picking and cropping are simulated by reading the intents the screen
 * starts for results and handing back files written to disk for them.
 */
package com.cymevio.igas.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.mvp.UserInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Writes the content as UTF-8 to the path and returns the file; it stands for both the picked
     * photo and the crop output.
     */
    private static File write(String path, String content) throws IOException {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Name, sex, signature and a picked, cropped avatar are saved; the server's user has them next. */
    @Test
    public void savedProfileIsTheUserTheServerHasNext() throws IOException {
        TestUsers.login("13800060041");
        // Grants the storage permissions the avatar steps use before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
        // The phone is shown masked: 13800060041 keeps its first three and last four digits,
        // giving 138****0041.
        assertEquals("138****0041", ((TextView) activity.findViewById(R.id.phoneTv)).getText().toString());
        ((EditText) activity.findViewById(R.id.nameEdit)).setText("李四");
        ((EditText) activity.findViewById(R.id.signatureEdit)).setText("好好生活");
        activity.findViewById(R.id.femaleLayout).performClick();

        activity.findViewById(R.id.headerLayout).performClick();
        // The header click opens a popup window, and its pick-photo button is reached through the
        // latest popup Robolectric recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnPickPhoto).performClick();
        // Runs pending main-thread work so the pick intent has been started before it is taken
        // from the queue.
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = write(RuntimeEnvironment.getApplication().getCacheDir() + "/picked.jpg", "picked photo");
        // The gallery result carries the picked file's uri as its data, and the screen answers it
        // by starting the crop read next.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The cropped file is written at the uri the screen put in EXTRA_OUTPUT, before the crop
        // result comes back.
        write(output.getPath(), "cropped avatar");
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        activity.findViewById(R.id.topMenuRightLL).performClick();
        // Saving is asynchronous, so the server's user is fetched only after the success toast.
        TestServer.waitFor(() -> "修改成功".equals(Toasts.latest()));
        User user = TestUsers.refresh();
        assertEquals("李四", user.getUserName());
        // Picking female is expected to reach the server as sex "2".
        assertEquals("2", user.getSex());
        assertEquals("好好生活", user.getSignature());
        // The avatar must be served by the test server under this user's id; the full url is the
        // assertion message.
        assertTrue(user.getImg(), user.getImg().startsWith(TestServer.start().url() + "user/avatar?userId=" + user.getUserId()));
    }
}
