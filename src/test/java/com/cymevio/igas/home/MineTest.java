/*
 * Robolectric tests of the mine tab, SetActivity and log-out, against TestServer. The first test
 * opens tab 2 of HomeActivity, checks the name and signature shown, and opens settings. The second
 * opens about and help, then checks for updates twice: once with the installed version, then with
 * versionName lowered. In the second check it follows the update dialog through a granted storage
 * permission to the downloaded file. The third confirms log-out and checks the started login
 * screen.
 */
package com.cymevio.igas.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.mvp.AboutUsActivity;
import com.cymevio.igas.mvp.HomeActivity;
import com.cymevio.igas.mvp.LoginActivity;
import com.cymevio.igas.mvp.SetActivity;
import com.cymevio.igas.mvp.WebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39 the mine tab, J41 settings (with the update check), J4 log out. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Only the first test builds the host; for the others it stays null and closeHome skips it.
     */
    private ActivityController<HomeActivity> controller;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void closeHome() {
        if (controller != null) {
            Screens.close(controller);
        }
    }

    @Test
    public void mineTabShowsUserAndOpensSettings() {
        // The returned User supplies the name the tab is expected to show.
        User user = TestUsers.loginFollowing("13900000039", "M0571001");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity host = controller.get();
        ((FragmentTabHost) host.findViewById(R.id.tabHost)).setCurrentTab(2);
        // The tab's fragment is attached through a posted transaction, so the looper is idled
        // first.
        shadowOf(host.getMainLooper()).idle();
        assertEquals(user.getUserName(), ((TextView) host.findViewById(R.id.userNameTxt)).getText().toString());
        assertEquals("无个性，不签名", ((TextView) host.findViewById(R.id.userSignatureTxt)).getText().toString());
        host.findViewById(R.id.moreLayout).performClick();
        assertEquals(SetActivity.class.getName(), Screens.next(host));
    }

    @Test
    public void settingsOpenAboutHelpAndCheckForUpdates() throws Exception {
        TestUsers.login("13900000041");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.aboutUsLayout).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        set.findViewById(R.id.helpLayout).performClick();
        Intent help = shadowOf(set).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // Help opens WebViewActivity with which_way 3.
        assertEquals(3, help.getIntExtra("which_way", 0));

        set.findViewById(R.id.checkUpdateLayout).performClick();
        // The expected text starts with a space, so the comparison must include it.
        TestServer.waitFor(() -> " 已是最新版本".equals(Toasts.latest()));

        // Lowering the installed versionName makes the next check report an update.
        shadowOf(set.getPackageManager()).getInternalMutablePackageInfo(set.getPackageName()).versionName = "0.9";
        // External storage is marked mounted because the download is written under
        // getExternalStorageDirectory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        set.findViewById(R.id.checkUpdateLayout).performClick();
        // The update dialog is recognised by its left button. It lists the release remarks in a
        // ListView under R.id.message.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn) != null);
        ListView remarks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("新增聚实惠商品分类", remarks.getAdapter().getItem(0));
        Screens.tapDialog(R.id.leftBtn);   // 立即更新
        // The grant is delivered directly, with request code 123, because Robolectric shows no
        // permission prompt.
        set.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File apk = new File(Environment.getExternalStorageDirectory(), "IGas.apk");
        // The download counts as done once the latest dialog has closed and the file is no longer
        // empty. Its body must read IGas 1.0.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && apk.length() > 0);
        assertEquals("IGas 1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void logOutReturnsToLoginWithThePhone() {
        TestUsers.login("13900000004");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.logOut).performClick();
        Screens.tapDialog(R.id.leftBtn);   // 确认
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so back cannot return to screens left
        // from before log-out.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Log-out leaves LoginState set to 0 in the STATE preferences.
        assertEquals("0", IGasApplication.getInstance().getSharedPreferences("STATE", Context.MODE_PRIVATE)
                .getString("LoginState", ""));

        // The log-out intent itself builds the login screen, and the phone field is then expected
        // to hold the number that logged out.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("13900000004", ((EditText) login.findViewById(R.id.loginPhoneEt)).getText().toString());
        // The login screen starts no screen on its own.
        assertEquals(null, Screens.next(login));
    }
}
