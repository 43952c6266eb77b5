/*
 * Robolectric tests of the start screens against TestServer. launch() builds WelcomeActivity as
 * the launcher would and waits until the skip button shows. One test lets the countdown run out to
 * the guide. Another taps skip after first use has been marked. A third pages the guide to its
 * end. The last logs in and checks that the push registration id was stored on the server for that
 * phone.
 */
package com.cymevio.igas.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.mvp.BootPageActivity;
import com.cymevio.igas.mvp.LoginActivity;
import com.cymevio.igas.mvp.WelcomeActivity;
import com.umeng.message.PushAgent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.server.AppServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 the splash, J2 the first-run guide, J46 the push registration id reaching the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Kept from startServer so the test can read the SMS code and the stored device number.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static WelcomeActivity launch() {
        // ACTION_MAIN with the LAUNCHER category is the intent the system uses to start the app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        View skip = splash.findViewById(R.id.skip);
        // the countdown and its skip button appear once the update check found nothing to install
        TestServer.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        return splash;
    }

    @Test
    public void splashShowsStartPageThenGuideOnFirstUse() {
        WelcomeActivity splash = launch();
        ImageView advert = (ImageView) splash.findViewById(R.id.advertisementImage);
        // Picasso hands its loaded pictures over in batches, 200 ms apart on the clock
        TestServer.waitFor(() -> {
            // Each poll moves the clock on by 50 ms, so after a few polls the next 200 ms batch
            // falls due.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return advert.getDrawable() instanceof BitmapDrawable;
        });
        // Four seconds on the clock run out the countdown. On first use this leads to the guide
        // and finishes the splash.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(BootPageActivity.class.getName(), Screens.next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipGoesToLoginAfterFirstUse() {
        // Marks the app as already used before the splash starts, so skip leads to login and not
        // to the guide.
        IGasApplication.getInstance().getRepositoriesComponent().getCommonRepository().notFirstUse();
        WelcomeActivity splash = launch();
        splash.findViewById(R.id.skip).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.next(splash));
    }

    @Test
    public void guidePagesEndInLogin() {
        BootPageActivity guide = Robolectric.buildActivity(BootPageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.bootPager);
        View start = guide.findViewById(R.id.bootStartBtn);
        assertEquals(3, pager.getAdapter().getCount());
        // The start button stays hidden until the last of the three pages, index 2, is reached.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        // The page change is handled through the looper, so the looper is idled before visibility
        // is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LoginActivity.class.getName(), Screens.next(guide));
        // Starting from the guide clears the first-use flag.
        assertFalse(IGasApplication.getInstance().getRepositoriesComponent().getCommonRepository().isFirstUse());
    }

    @Test
    public void pushRegistrationIdReachesServerAtLogin() {
        WelcomeActivity splash = launch();
        // Read from PushAgent after the splash has run. The final comparison only means something
        // if the id is not empty.
        String registrationId = PushAgent.getInstance(splash).getRegistrationId();
        assertFalse(registrationId.isEmpty());

        String phone = "13900000046";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginPhoneEt)).setText(phone);
        login.findViewById(R.id.loginGetCheckwordTv).performClick();
        // The server keeps the sent code by phone; the test waits until it is there, then types it
        // in.
        TestServer.waitFor(() -> server.smsCodeSentTo(phone) != null);
        ((EditText) login.findViewById(R.id.loginCheckwordEt)).setText(server.smsCodeSentTo(phone));
        login.findViewById(R.id.loginButtonLL).performClick();
        // deviceNum is what the login request sent for this phone, so the test waits until the
        // server has stored it.
        TestServer.waitFor(() -> server.home.deviceNum(phone) != null);
        assertNotNull(Screens.next(login));
        // The stored device number must equal the push registration id read earlier.
        assertEquals(registrationId, server.home.deviceNum(phone));
    }
}
