package com.cymevio.igas.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ListView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.mvp.AboutUsActivity;
import com.cymevio.igas.mvp.UpdatePresenter;
import com.cymevio.igas.mvp.UpdatePresenter_MembersInjector;
import com.cymevio.igas.mvp.UpdateView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The update check as the splash screen wires it (Dagger's injector hands the presenter to its view). */
    private static UpdatePresenter check(AboutUsActivity host, AtomicBoolean notUpdated) {
        UpdatePresenter presenter = new UpdatePresenter(new UpdateView(host),
                IGasApplication.getInstance().getRepositoriesComponent().getCommonRepository(), false);
        UpdatePresenter_MembersInjector.create().injectMembers(presenter);
        presenter.setUpdateCallback(() -> notUpdated.set(true));
        presenter.start();
        return presenter;
    }

    /** The installed version is the newest: no update. An older one gets the dialog and downloads the new app. */
    @Test
    public void olderAppVersionIsOfferedTheDownload() throws Exception {
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).setup().get();
        AtomicBoolean notUpdated = new AtomicBoolean();
        check(host, notUpdated);
        TestServer.waitFor(notUpdated::get);
        assertNull(ShadowDialog.getLatestDialog());

        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).versionName = "0.9";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        check(host, new AtomicBoolean());
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView remarks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(2, remarks.getAdapter().getCount());
        assertEquals("新增聚实惠商品分类", remarks.getAdapter().getItem(0));

        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        host.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File apk = new File(Environment.getExternalStorageDirectory(), "IGas.apk");
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("IGas 1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The download is no APK signed like the installed app, so no install starts.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }
}
