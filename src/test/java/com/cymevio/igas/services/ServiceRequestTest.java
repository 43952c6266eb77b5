/*
 * Reports a service request and then finds it in the request history, all under Robolectric. The
 * report screen is first refused with a field still empty and must stay open. Once complete, it
 * must finish with RESULT_OK. The history screen is then expected to list exactly that request,
 * and tapping it starts the detail screen with its progress steps. The two helpers type into and
 * read from text views, and the reading helper takes a View so it works on a window's decor view
 * and on adapter rows alike.
 */
package com.cymevio.igas.services;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.mvp.ServiceRequestDetailActivity;
import com.cymevio.igas.mvp.ServiceRequestHistoryActivity;
import com.cymevio.igas.mvp.ServiceRequestHistoryDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A reported request (an empty field is refused first) is listed with its progress. */
    @Test
    public void reportedRequestIsListedWithItsProgress() {
        // Logs in as a user following the merchant whose service groups appear in the progress
        // below.
        TestUsers.loginFollowing("13800060021", "M0571001");
        // SelectMeterActivity starts it with pos -1 when the request concerns no bound meter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceRequestDetailActivity.class).putExtra("pos", -1);
        ServiceRequestDetailActivity report = Robolectric.buildActivity(ServiceRequestDetailActivity.class, intent).setup().get();
        // The contact phone is prefilled with the logged-in number.
        assertEquals("13800060021", text(report.getWindow().getDecorView(), R.id.phoneEdit));
        type(report, R.id.titleEdit, "燃气表漏气");
        type(report, R.id.contentEdit, "厨房燃气表接口有气味");
        type(report, R.id.nameEdit, "张三");
        report.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入户号", Toasts.latest());
        // A refused report leaves the screen open with what was typed.
        assertFalse(report.isFinishing());

        type(report, R.id.userNoEdit, "100200300");
        type(report, R.id.addressEdit, "城东路1号");
        report.findViewById(R.id.submitBtn).performClick();
        // Finishing is what a successful submit ends in, and the result code is checked after it.
        TestServer.waitFor(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

        ServiceRequestHistoryActivity history = Robolectric.buildActivity(ServiceRequestHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceRequestHistoryActivity.class)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.serviceReqHistoryLV);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // This user has exactly one request, the one just reported.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The tap starts the detail screen, and its intent is reused to build that screen here.
        Intent detailIntent = shadowOf(history).getNextStartedActivity();
        ServiceRequestHistoryDetailActivity detail = Robolectric.buildActivity(ServiceRequestHistoryDetailActivity.class,
                detailIntent).setup().get();
        assertEquals("燃气表漏气", text(detail.getWindow().getDecorView(), R.id.titleTV));
        ListView progress = (ListView) detail.findViewById(R.id.progressLV);
        View step = progress.getAdapter().getView(0, null, progress);
        assertEquals("处理状态：已受理", text(step, R.id.statusTV));
        // Only part of the department text is checked, since the row may carry more than the
        // group's name.
        assertTrue(text(step, R.id.receiverDepartment).contains("城东营业厅客服组"));
    }
}
