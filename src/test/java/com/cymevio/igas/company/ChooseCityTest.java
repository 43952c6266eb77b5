/*
 * Checks the city chooser as the company selection screen starts it, with whichWayTo 2. A typed
 * pinyin filter narrows the local list to one city, and tapping it finishes the screen with
 * RESULT_OK and the city's name and code as extras. The located-city path grants the location
 * permission, reports it through the permission callback and feeds a location fix straight in.
 * Tapping the shown city then answers its code.
 */
package com.cymevio.igas.company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.mvp.ChooseCityActivity;
import com.cymevio.igas.view.ClearEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: choose a city from the local list (search by pinyin) or take the located city; the screen answers
 * selectCity/selectCityCode, as SelectCompanyActivity starts it (whichWayTo 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * setup takes the activity through create, start and resume, so the list and its filter are
     * ready when this returns.
     */
    private static ChooseCityActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class).putExtra("whichWayTo", 2);
        return Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
    }

    @Test
    public void searchedCityIsAnswered() {
        ChooseCityActivity activity = start();
        ((ClearEditText) activity.findViewById(R.id.filterEdit)).setText("ning");
        ListView list = (ListView) activity.findViewById(R.id.countryLvCountry);
        // The filter is applied as the text is set, and "ning" leaves exactly one match.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);

        // Picking finishes the screen; the caller reads the chosen city from the result intent.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent answer = shadowOf(activity).getResultIntent();
        assertEquals("宁波", answer.getStringExtra("selectCity"));
        assertEquals("0574", answer.getStringExtra("selectCityCode"));
    }

    @Test
    public void locatedCityIsAnswered() {
        // The permission is granted on the shadow application and then reported through the same
        // callback a real prompt would reach.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChooseCityActivity activity = start();
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Error code 0 marks the fix as successful. The city is given with the 市 suffix, and the
        // next assert checks that it is shown without it.
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setCity("杭州市");
        activity.onLocationChanged(location);

        TextView located = (TextView) activity.findViewById(R.id.defaultCity);
        assertEquals("杭州", located.getText().toString());
        located.performClick();
        // The located city is answered the same way as a picked one, here with code 0571.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("0571", shadowOf(activity).getResultIntent().getStringExtra("selectCityCode"));
    }
}
