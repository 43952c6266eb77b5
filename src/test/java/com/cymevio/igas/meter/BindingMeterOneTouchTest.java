/*
 * Drives the one-touch binding screen against the local test server. A user with two meters on
 * their phone binds one of them first, then fetches both through the meter repository and hands
 * them to the screen as its MeterList extra. After one tap on the bind button, the test waits
 * until both rows have left status "3". It then checks each row's status, the toast, the button
 * caption, the server's bound list and the result code. The meters and status helpers read rows
 * from the screen's list adapter on every call, so each check sees the values the screen holds at
 * that moment.
 */
package com.cymevio.igas.meter;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.mvp.BindingMeterOneTouchActivity;
import com.cymevio.igas.pojo.MeterInfoPojo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: one-touch bind of the meters registered to the user's phone, as the meter manager starts it with the meters
 * from meter/info/getByMobile; a meter already bound is refused and marked failed.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingMeterOneTouchTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void meterListIsBoundInOneTouch() {
        TestUsers.login("13900000402");
        TestUsers.bind("AM0412", "我家", "M0571001");
        // await turns the repository's callback into a return value. The lookup by area code and
        // phone must give exactly two meters, because the wait below indexes rows 0 and 1.
        List<Meter> meters = TestUsers.<List<Meter>>await(callback -> ((IGasApplication) RuntimeEnvironment.getApplication())
                .getRepositoriesComponent().getMeterRepository().getMeterByMobile("0571", "13900000402", callback)).getResult();
        assertEquals(2, meters.size());

        // The meters are copied into an ArrayList because putExtra takes a Serializable, and the
        // List interface is not one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingMeterOneTouchActivity.class)
                .putExtra("MeterList", new ArrayList<>(meters));
        BindingMeterOneTouchActivity activity = Robolectric.buildActivity(BindingMeterOneTouchActivity.class, intent).setup().get();
        activity.findViewById(R.id.bindingBtn).performClick();
        // Both rows are polled. Stopping at the first row alone could read the second before its
        // status changes.
        TestServer.waitFor(() -> !"3".equals(meters(activity).get(0).getBindStatus())
                && !"3".equals(meters(activity).get(1).getBindStatus()));

        // AM0412 was bound before the screen opened, so it is the refused row with status "2" and
        // the already-bound toast. AM0402 is bound now, with status "1".
        assertEquals("1", status(activity, "AM0402"));
        assertEquals("2", status(activity, "AM0412"));
        assertEquals("该表已绑定", Toasts.latest());
        assertEquals("确认返回", ((TextView) activity.findViewById(R.id.bindingBtnText)).getText().toString());
        List<String> bound = new ArrayList<>();
        // The refreshed user lists both meters: the one bound now and the one bound earlier, which
        // the refusal leaves in place.
        for (MeterInfoPojo info : TestUsers.refresh().getMeterInfo()) {
            bound.add(info.getAppMeterId());
        }
        assertTrue(bound.contains("AM0402") && bound.contains("AM0412"));

        activity.findViewById(R.id.topMenuRightLL).performClick();
        // The right top-menu tap ends the screen with result code 1001.
        assertEquals(1001, shadowOf(activity).getResultCode());
    }

    /**
     * Collects the adapter's items in row order on every call, so the polling lambda sees statuses
     * as they change.
     */
    private static List<Meter> meters(BindingMeterOneTouchActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.oneClickList);
        List<Meter> meters = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            meters.add((Meter) list.getAdapter().getItem(i));
        }
        return meters;
    }

    /**
     * Returns the status of the first row whose id matches. It returns null when none does, which
     * fails the equality checks that call it; a row with a null id would throw.
     */
    private static String status(BindingMeterOneTouchActivity activity, String appMeterId) {
        for (Meter meter : meters(activity)) {
            if (meter.getAppMeterId().equals(appMeterId)) {
                return meter.getBindStatus();
            }
        }
        return null;
    }
}
