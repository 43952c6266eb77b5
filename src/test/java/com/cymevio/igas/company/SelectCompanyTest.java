/*
 * Walks the company selection screen opened with comeFrom 1, against the shared test server.
 * Changing city starts ChooseCityActivity and comes back as a faked result whose name and code
 * make the screen load that city's gas company. The company picker is then built from the exact
 * intent the screen started, and its chosen GasCompany is handed back. Completing then makes it
 * the user's followed company on the server. A city without a gas company shows a notice and
 * blocks completing, and the picker asked by city name lists water companies.
 */
package com.cymevio.igas.company;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.data.model.GasCompany;
import com.cymevio.igas.data.model.WaterCompany;
import com.cymevio.igas.mvp.ChooseCityActivity;
import com.cymevio.igas.mvp.ChooseCompanyActivity;
import com.cymevio.igas.mvp.SelectCompanyActivity;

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

/**
 * J8: pick a city and a gas company and follow it, as the home page starts the screen for a user without a company
 * (comeFrom 1); the company list screen (gas by city code, water by city name).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCompanyTest {

    /**
     * Runs once before the tests, so the companies and the user record can be loaded from it.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static SelectCompanyActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCompanyActivity.class).putExtra("comeFrom", 1);
        return Robolectric.buildActivity(SelectCompanyActivity.class, intent).setup().get();
    }

    /**
     * Returns the view itself, so each poll reads its current text.
     */
    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void pickedCompanyIsFollowed() {
        TestUsers.login("13900000410");
        SelectCompanyActivity activity = start();
        // The screen opens on a city whose gas company is loaded from the server, so the test
        // waits for it before changing city.
        TestServer.waitFor(() -> "杭州燃气".equals(text(activity, R.id.company).getText().toString()));

        // another city: the screen asks ChooseCityActivity and reloads that city's companies
        activity.findViewById(R.id.cityMenuLayout).performClick();
        Intent toCity = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), toCity.getComponent().getClassName());
        // The result is delivered as ChooseCityActivity answers it, with the same two extras.
        shadowOf(activity).receiveResult(toCity, Activity.RESULT_OK,
                new Intent().putExtra("selectCity", "宁波").putExtra("selectCityCode", "0574"));
        TestServer.waitFor(() -> "宁波燃气".equals(text(activity, R.id.company).getText().toString()));

        // the company list of that city, picked from ChooseCompanyActivity
        activity.findViewById(R.id.compantMenuLayout).performClick();
        Intent toCompany = shadowOf(activity).getNextStartedActivity();
        // The picker is started with the code of the city just chosen, not the first city.
        assertEquals("0574", toCompany.getStringExtra("cityCode"));
        // Building the picker from the intent the screen started opens it the same way the
        // screen's own navigation would.
        ChooseCompanyActivity companies = Robolectric.buildActivity(ChooseCompanyActivity.class, toCompany).setup().get();
        ListView list = (ListView) companies.findViewById(R.id.companyList);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // The click goes to the gasCompanyItem view inside a row the adapter builds, which
        // finishes the picker with its result.
        list.getAdapter().getView(0, null, list).findViewById(R.id.gasCompanyItem).performClick();
        assertTrue(companies.isFinishing());
        GasCompany picked = (GasCompany) shadowOf(companies).getResultIntent().getSerializableExtra("selectCompany");
        assertEquals("M0574001", picked.getMerchantCode());
        // The picker's own result intent, carrying the selectCompany extra read above, is handed
        // back to the selection screen.
        shadowOf(activity).receiveResult(toCompany, Activity.RESULT_OK, shadowOf(companies).getResultIntent());

        activity.findViewById(R.id.completeBtn).performClick();
        // Completing saves the followed company on the server. The test keeps refreshing the user
        // until getAttentionMct is set, then checks its merchant code.
        TestServer.waitFor(() -> TestUsers.refresh().getAttentionMct() != null);
        assertEquals("M0574001", TestUsers.refresh().getAttentionMct().getMerchantCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cityWithoutGasCompanyCannotBeCompleted() {
        TestUsers.login("13900000411");
        SelectCompanyActivity activity = start();
        TestServer.waitFor(() -> "杭州燃气".equals(text(activity, R.id.company).getText().toString()));
        activity.findViewById(R.id.cityMenuLayout).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectCity", "拉萨").putExtra("selectCityCode", "0891"));
        // For a city without a gas company, the company field shows a notice instead of a name.
        TestServer.waitFor(() -> "该城市暂无燃气公司开通此功能".equals(text(activity, R.id.company).getText().toString()));

        activity.findViewById(R.id.completeBtn).performClick();
        // Completing without a company is refused with a toast, and the screen stays open.
        assertEquals("请选择正确的燃气公司", Toasts.latest());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void waterCompaniesOfACity() {
        // queryType 1 with a city name, rather than a city code, asks for water companies, which
        // is why the row is read as a WaterCompany.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCompanyActivity.class)
                .putExtra("queryType", 1).putExtra("cityName", "杭州");
        ChooseCompanyActivity activity = Robolectric.buildActivity(ChooseCompanyActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.companyList);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("W330100", ((WaterCompany) list.getAdapter().getItem(0)).getCode());
    }
}
