package com.cymevio.igas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.mvp.BootPageActivity;
import com.cymevio.igas.mvp.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test; run it with {@code mvn -q test -Dtest=ProgramStart}): the app server stand-in,
 * then the manifest's launcher screen, then each screen the program starts, printing its class and the texts it
 * shows whenever they change, until the login screen waits for input. On the first-run guide it turns the pages
 * and taps its start button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    /**
     * The last line printed, so a screen's texts print again only when they change.
     */
    private String shown;

    @BeforeClass
    public static void startServer() {
        TestServer.start();   // before the application is created, which reads its address
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starts from the manifest's launcher entry, as the system would.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (true) {
            // Only intents with a component get here; waitForNext skips system screens that have
            // none.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            next = waitForNext(screen);
            // The first-run guide does not move on by itself, so it is paged through and its start
            // button tapped.
            if (next == null && screen instanceof BootPageActivity) {
                ViewPager pages = (ViewPager) screen.findViewById(R.id.bootPager);
                // Starts at 1 because page 0 is already shown. Each page gets time so its texts
                // print.
                for (int i = 1; i < pages.getAdapter().getCount(); i++) {
                    pages.setCurrentItem(i, false);
                    waitForNext(screen);
                }
                System.out.println("  (taps " + ((TextView) screen.findViewById(R.id.bootStartBtn)).getText() + ")");
                screen.findViewById(R.id.bootStartBtn).performClick();
                next = waitForNext(screen);
            }
            // No new screen within the wait means the walk ends on this one.
            if (next == null) {
                System.out.println(type.getName() + " waits for input"
                        + (screen instanceof LoginActivity ? "." : " (not the login screen)."));
                return;
            }
        }
    }

    /** Lets the screen run (network answers, about 10 s of its clock) until it starts another; prints what it shows. */
    private Intent waitForNext(Activity screen) throws InterruptedException {
        // 100 rounds of 100 ms looper time make the 10 s of screen clock. The 30 ms real sleep
        // lets network answers arrive between rounds.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = new ArrayList<>();
            texts(screen.getWindow().getDecorView(), texts);
            String line = screen.getClass().getName() + ": " + String.join(" | ", texts);
            if (!line.equals(shown)) {
                System.out.println(shown = line);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {   // a system screen, e.g. a permission request
                String[] permissions = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                System.out.println("  (asks the system: " + next.getAction()
                        + (permissions == null ? "" : " " + String.join(", ", permissions)) + ")");
            } else if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void texts(View view, List<String> texts) {
        // Hidden views add nothing, and neither do their children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {   // the page in view
                    texts(child, texts);
                }
            }
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            texts.add("<picture>");
        } else if (view instanceof EditText) {
            CharSequence hint = ((EditText) view).getHint();
            // Prints as [text_hint], e.g. an empty field with hint "Phone" gives [_Phone].
            texts.add("[" + ((EditText) view).getText() + "_" + (hint == null ? "" : hint) + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
    }
}
