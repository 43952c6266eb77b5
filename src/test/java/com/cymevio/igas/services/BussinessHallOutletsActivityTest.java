/*
 * Checks the business hall screen under Robolectric for the company named by a merchant code. The
 * list's first row is built through its adapter. The call button opens a confirmation dialog, and
 * the CALL_PHONE grant is then handed to the activity by hand before the call intent is read.
 */
package com.cymevio.igas.services;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.mvp.BussinessHallOutletsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BussinessHallOutletsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The company's halls are listed under the map; tapping a hall's number and "拨打" calls it. */
    @Test
    public void listsTheCompanysHallsAndCallsOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BussinessHallOutletsActivity.class)
                .putExtra("merchantCode", "M0571001");
        BussinessHallOutletsActivity activity = Robolectric.buildActivity(BussinessHallOutletsActivity.class, intent)
                .setup().get();
        ListView halls = (ListView) activity.findViewById(R.id.locationList);
        TestServer.waitFor(() -> halls.getAdapter() != null);
        assertEquals(2, halls.getAdapter().getCount());
        // Builds row 0 through the adapter, since the list is not laid out on screen in this test.
        View row = halls.getAdapter().getView(0, null, halls);
        assertEquals("城东营业厅", ((TextView) row.findViewById(R.id.bussinessHall)).getText().toString());

        row.findViewById(R.id.telphoneNum).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        // Robolectric shows no permission prompt, so the grant is passed straight to the
        // activity's result handler.
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the first hall's number, taken from its row.
        assertEquals(Uri.parse("tel:0571-80000001"), call.getData());
    }
}
