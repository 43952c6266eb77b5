/*
 * Starts the rename screen with the extras the meter manager passes and checks two outcomes
 * against the local test server. A bound meter's new nickname comes back in the result intent and
 * is stored on the server. A meter the user never bound is refused with a toast, and the screen
 * stays open.
 */
package com.cymevio.igas.meter;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.mvp.EditNoteActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18: rename a bound meter, as the meter manager starts the screen (MeterName, Name, appMeterId, pos).
 */
@RunWith(RobolectricTestRunner.class)
public class EditNoteTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * MeterName pre-fills the name field; the other extras are passed as the meter manager passes
     * them.
     */
    private static EditNoteActivity start(String appMeterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra("MeterName", "我家").putExtra("Name", "赵志强").putExtra("appMeterId", appMeterId).putExtra("pos", 0);
        return Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
    }

    @Test
    public void renamedMeterKeepsItsName() {
        TestUsers.login("13900000403");
        TestUsers.bind("AM0403", "我家", "M0571001");
        EditNoteActivity activity = start("AM0403");
        assertEquals("我家", ((EditText) activity.findViewById(R.id.nameEdit)).getText().toString());
        ((EditText) activity.findViewById(R.id.nameEdit)).setText("老房子");
        // The right top-menu tap saves, and the screen finishes only after the server accepts the
        // new name.
        activity.findViewById(R.id.topMenuRightTv).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("老房子", shadowOf(activity).getResultIntent().getStringExtra("newName"));
        // The refreshed user's first meter carries the new nickname.
        assertEquals("老房子", TestUsers.refresh().getMeterInfo().get(0).getNickName());
    }

    @Test
    public void meterNotBoundIsRefused() {
        TestUsers.login("13900000407");
        // User 13900000407 never binds AM0405, so the server refuses the save even though the name
        // is left unchanged.
        EditNoteActivity activity = start("AM0405");
        activity.findViewById(R.id.topMenuRightTv).performClick();
        TestServer.waitFor(() -> "您未绑定该燃气表".equals(Toasts.latest()));
        assertFalse(activity.isFinishing());
    }
}
