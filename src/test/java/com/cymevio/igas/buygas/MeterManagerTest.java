/*
 * Drives the meter manager and the meter picker against the test server with meters bound to a
 * logged-in user. The manager shows one pager page per meter. Each page's buttons start a payment
 * or reading screen with the page's position as "pos". The menu's first three items unbind the
 * current meter, make it the home meter and rename it. The picker lists only the meters a service
 * menu fits and starts that menu's screen. Results are checked through the started intents, toasts
 * and the server's reloaded user.
 */
package com.cymevio.igas.buygas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.enums.MenuTypeEnum;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.event.MeterBindEvent;
import com.cymevio.igas.mvp.EditNoteActivity;
import com.cymevio.igas.mvp.MeterManagerActivity;
import com.cymevio.igas.mvp.PayConfirmICActivity;
import com.cymevio.igas.mvp.PayConfirmIOTActivity;
import com.cymevio.igas.mvp.SelectMeterActivity;
import com.cymevio.igas.mvp.seltaza.ManualMeterReadingActivity;
import com.cymevio.igas.mvp.seltaza.PayConfirmMecActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 managing the bound meters, J19 picking a meter for a service menu. */
@RunWith(RobolectricTestRunner.class)
public class MeterManagerTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The meter manager as the home menu 表具管理 starts it. */
    private static MeterManagerActivity openManager() {
        return start(MeterManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeterManagerActivity.class));
    }

    /** The screen the activity started last and the meter ("pos") it was given. */
    private static String next(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each call checks one start.
        Intent next = shadowOf(from).getNextStartedActivity();
        // pos is -1 when the intent carries none.
        return next.getComponent().getShortClassName() + " " + next.getIntExtra("pos", -1);
    }

    @Test
    public void pagesOfTheMetersOpenTheirJobsUnbindAndSetTheDefault() {
        TestUsers.login("13900000851");
        // The pages follow bind order: AM0404 first, then AM0811, then AM0831.
        TestUsers.bind("AM0404", "", "M0571001");
        TestUsers.bind("AM0811", "", "M0571001");
        TestUsers.bind("AM0831", "", "M0571001");
        MeterManagerActivity manager = openManager();
        ViewPager pager = (ViewPager) manager.findViewById(R.id.viewpager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        View iot = (View) pager.getAdapter().instantiateItem(pager, 0);
        // The first page is the IOT meter, with its balance.
        assertEquals("余额：132.40元", ((TextView) iot.findViewById(R.id.balance)).getText().toString());
        iot.findViewById(R.id.paymentLL).performClick();
        assertEquals(".mvp.PayConfirmIOTActivity 0", next(manager));
        pager.setCurrentItem(1);
        ((View) pager.getAdapter().instantiateItem(pager, 1)).findViewById(R.id.paymentLL).performClick();
        // The page index is passed on as pos, so the IC screen gets 1.
        assertEquals(".mvp.PayConfirmICActivity 1", next(manager));
        pager.setCurrentItem(2);
        View bill = (View) pager.getAdapter().instantiateItem(pager, 2);
        bill.findViewById(R.id.paymentLL).performClick();
        // On the bill page both the payment and the self-reading buttons start Seltaza screens,
        // each with pos 2.
        assertEquals(".mvp.seltaza.PayConfirmMecActivity 2", next(manager));
        bill.findViewById(R.id.readByMyselfBtn).performClick();
        assertEquals(".mvp.seltaza.ManualMeterReadingActivity 2", next(manager));

        ViewGroup menu = (ViewGroup) manager.findViewById(R.id.menu2);
        menu.getChildAt(0).performClick();
        // The unbind asks first, and its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        TestServer.waitFor(() -> "燃气表解绑成功！".equals(toast()));
        assertEquals(2, pager.getAdapter().getCount());
        menu.getChildAt(1).performClick();
        TestServer.waitFor(() -> "设置首页显示成功".equals(toast()));
        // After setting the default, the server's user has two meters with AM0811 first; refresh()
        // is called once for each value.
        assertEquals("AM0811 2", TestUsers.refresh().getMeterInfo().get(0).getAppMeterId() + " "
                + TestUsers.refresh().getMeterInfo().size());

        // a bind reloads the pages when the add screen returns; a rename then shows on its own page
        TestUsers.bind("AM0831", "", "M0571001");
        // The bind event is posted before the add screen opens, so its return reloads the pages.
        EventBus.getDefault().post(new MeterBindEvent(false, true));
        manager.findViewById(R.id.topMenuRightLL).performClick();
        // The add screen's own intent is returned with 1001 as the result code, and that reload
        // brings the pages back to 3.
        shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivity(), 1001, null);
        TestServer.waitFor(() -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1);
        menu.getChildAt(2).performClick();
        Intent toRename = shadowOf(manager).getNextStartedActivity();
        // The rename screen is started with the exact intent the manager sent it, so its result
        // fits that request.
        EditNoteActivity rename = start(EditNoteActivity.class, toRename);
        ((EditText) rename.findViewById(R.id.nameEdit)).setText("老房子");
        rename.findViewById(R.id.topMenuRightTv).performClick();
        TestServer.waitFor(rename::isFinishing);
        // The rename's result code and intent are handed back to the manager by hand, as
        // Robolectric doesn't do this.
        shadowOf(manager).receiveResult(toRename, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        View renamed = (View) pager.getAdapter().instantiateItem(pager, 1);
        // The new name shows on page 1 once its view is made again.
        assertEquals("老房子", ((TextView) renamed.findViewById(R.id.meterName)).getText().toString());
    }

    @Test
    public void unbindAfterThePagesReloadTakesTheMeterOnScreen() {
        TestUsers.login("13900000854");
        TestUsers.bind("AM0811", "", "M0571001");
        TestUsers.bind("AM0831", "", "M0571001");
        MeterManagerActivity manager = openManager();
        ViewPager pager = (ViewPager) manager.findViewById(R.id.viewpager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        // The second page is shown before the reload, which goes back to the first.
        pager.setCurrentItem(1);
        // a bind reloads the pages when the add screen returns; the pager starts again at the first page
        EventBus.getDefault().post(new MeterBindEvent(false, true));
        manager.findViewById(R.id.topMenuRightLL).performClick();
        // The reload puts in a new adapter, so the test waits for it to differ from this one.
        Object before = pager.getAdapter();
        shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivity(), 1001, null);
        TestServer.waitFor(() -> pager.getAdapter() != before);
        // The app's local user maps the current page to its meter id.
        String onScreen = ((IGasApplication) RuntimeEnvironment.getApplication()).getUserRepository().getUser()
                .getMeterInfo().get(pager.getCurrentItem()).getAppMeterId();

        ((ViewGroup) manager.findViewById(R.id.menu2)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        TestServer.waitFor(() -> "燃气表解绑成功！".equals(toast()));
        assertEquals(1, TestUsers.refresh().getMeterInfo().size());
        // The unbind must remove the meter on screen after the reload, not the one on the page
        // shown before it.
        assertNotEquals(onScreen, TestUsers.refresh().getMeterInfo().get(0).getAppMeterId());
    }

    @Test
    public void noMeterAsksToBindOne() {
        TestUsers.login("13900000852");
        MeterManagerActivity manager = openManager();
        // With no meter bound, the manager shows its empty image and asks at once.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.noBindMeterIv).getVisibility());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还没有绑表，是否去绑表？", ((TextView) ask.findViewById(R.id.singleMessage)).getText().toString());
        // Declining with the left button closes the manager.
        ask.findViewById(R.id.leftBtn).performClick();
        assertTrue(manager.isFinishing());
    }

    @Test
    public void serviceMenusListTheirMetersAndOpenTheirJob() {
        TestUsers.login("13900000853");
        TestUsers.bind("AM0811", "", "M0571001");
        TestUsers.bind("AM0831", "", "M0571001");
        TestUsers.bind("AM0821", "", "M0571001");
        TestUsers.bind("AM0404", "", "M0571001");
        // Each menu lists one meter, and pos is that meter's place in bind order: AM0811 at 0,
        // AM0831 at 1 for both the arrears and reading menus, AM0821 at 2, AM0404 at 3.
        String[][] jobs = {{"G_IC_RECHARGE", ".mvp.PayConfirmICActivity 0"},
                {"E_ARREARS_PAY", ".mvp.seltaza.PayConfirmMecActivity 1"},
                {"E_UPDATE_METER", ".mvp.seltaza.ManualMeterReadingActivity 1"},
                {"E_IC_CHARGE", ".mvp.seltaza.PayConfirmICActivity 2"},
                {"G_IOT_RECHARGE", ".mvp.PayConfirmIOTActivity 3"}};
        for (String[] job : jobs) {
            // as the home menus start it
            MenuTypeEnum menu = MenuTypeEnum.valueOf(job[0]);
            SelectMeterActivity select = start(SelectMeterActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SelectMeterActivity.class)
                            .putExtra("menuTypeEnum", menu).putExtra("meterTypeEnum", MeterTypeEnum.ofMenuType(menu)));
            ListView meters = (ListView) select.findViewById(R.id.meterLV);
            // The menu name is the assertion message, so a failure shows which menu listed a wrong
            // count.
            assertEquals(job[0], 1, meters.getAdapter().getCount());
            shadowOf(meters).performItemClick(0);
            assertEquals(job[1], next(select));
        }
    }
}
