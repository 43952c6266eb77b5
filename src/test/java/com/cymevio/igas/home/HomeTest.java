/*
 * Robolectric tests of HomeActivity and its tabs against TestServer, each test logging in its own
 * phone through TestUsers. home() builds the host and waits for the home tab's chained loads to
 * fill both the menu grid and the goods list. The controller field keeps the host so that
 * closeHome can shut it through Screens.close after each test. Tests switch tabs, tap menus, use
 * the company switch dialog, deliver push intents and tap goods. They read the started screen
 * either with Screens.next, which peeks, or with getNextStartedActivity, which takes the intent
 * off the queue.
 */
package com.cymevio.igas.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.fragment.HomeFragment;
import com.cymevio.igas.fragment.OrdersFragment;
import com.cymevio.igas.mvp.HomeActivity;
import com.cymevio.igas.mvp.JuShiHuiActivity;
import com.cymevio.igas.mvp.MeterManagerActivity;
import com.cymevio.igas.mvp.MineFragment;
import com.cymevio.igas.mvp.SelectCompanyActivity;
import com.cymevio.igas.mvp.WebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5 the home host and its tabs, J6 the home tab, J9 switching the followed company, J10 recommended goods. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The merchant code followed at login by most tests; switchBetweenFollowedCompanies adds
     * M0571002 later.
     */
    private static final String COMPANY = "M0571001";

    /**
     * JUnit makes a new instance for each test, so this is null until the test builds the host,
     * and closeHome skips it while it is null.
     */
    private ActivityController<HomeActivity> controller;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void closeHome() {
        // Screens.close handles pending answers both before and after destroying the host, so no
        // callback from this test's host runs during the next test.
        if (controller != null) {
            Screens.close(controller);
        }
    }

    private ActivityController<HomeActivity> home() {
        // setup() runs create, start and resume, which sets off the home tab's loads.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        GridView menus = (GridView) controller.get().findViewById(R.id.topMenuGv);
        ListView goods = (ListView) controller.get().findViewById(R.id.goodsLv);
        // the home tab loads the user, then carousel, menus, notices and recommends in turn
        TestServer.waitFor(() -> menus.getAdapter() != null && goods.getAdapter() != null);
        return controller;
    }

    @Test
    public void hostShowsThreeTabs() {
        TestUsers.loginFollowing("13900000005", COMPANY);
        HomeActivity host = home().get();
        FragmentTabHost tabHost = (FragmentTabHost) host.findViewById(R.id.tabHost);
        // Robolectric's TabHost keeps the tab specs itself
        ShadowTabHost tabs = shadowOf(tabHost);
        // Tabs are found by their tag text: 首页, 订单 and 我的 sit at positions 0, 1 and 2, as the
        // switches below confirm.
        View ordersTab = shadowOf(tabs.getSpecByTag("订单")).getIndicatorAsView();
        assertEquals("订单", ((TextView) ordersTab.findViewById(R.id.tabTextView)).getText().toString());
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("首页") instanceof HomeFragment);

        tabHost.setCurrentTab(1);
        // Fragment transactions from setCurrentTab are posted to the main looper, so the looper is
        // idled before the fragment is looked up.
        shadowOf(host.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("订单") instanceof OrdersFragment);
        tabHost.setCurrentTab(2);
        shadowOf(host.getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("我的") instanceof MineFragment);
    }

    @Test
    public void homeTabShowsCompanyMenusNoticesAndOpensMenus() {
        TestUsers.loginFollowing("13900000006", COMPANY);
        HomeActivity host = home().get();
        // Both counts come from this company's data on the server: 13 top menus and 4 centre
        // menus.
        assertEquals(13, ((GridView) host.findViewById(R.id.topMenuGv)).getAdapter().getCount());
        assertEquals(4, ((GridView) host.findViewById(R.id.centerMenuGv)).getAdapter().getCount());
        assertTrue(((TextView) host.findViewById(R.id.merchantNameTv)).getText().length() > 0);
        assertEquals(View.VISIBLE, host.findViewById(R.id.noticeLayout).getVisibility());

        GridView menus = (GridView) host.findViewById(R.id.topMenuGv);
        // Screens.next only peeks, so this intent stays queued. The second item shows a toast and
        // starts no screen.
        menus.performItemClick(menus.getChildAt(4), 4, 4);   // 表具管理
        assertEquals(MeterManagerActivity.class.getName(), Screens.next(host));
        menus.performItemClick(menus.getChildAt(6), 6, 6);   // 保险购买, not open
        assertEquals(host.getString(R.string.pleaseLookForwardTo), Toasts.latest());
    }

    @Test
    public void userWithoutCompanyIsSentToCompanySelection() {
        // This user follows no company, so the test builds the host itself: home() would wait for
        // adapters that this path never fills.
        TestUsers.login("13900000016");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity host = controller.get();
        // The redirect follows an asynchronous answer, so the test waits for a started screen
        // before taking it.
        TestServer.waitFor(() -> Screens.next(host) != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectCompanyActivity.class.getName(), next.getComponent().getClassName());
        // comeFrom is 1 on this path, and 2 when the switch dialog's left button opens the same
        // screen.
        assertEquals(1, next.getIntExtra("comeFrom", -1));
    }

    @Test
    public void switchBetweenFollowedCompanies() {
        TestUsers.loginFollowing("13900000009", COMPANY);
        HomeActivity host = home().get();
        TextView merchant = (TextView) host.findViewById(R.id.merchantNameTv);
        // The first company's name is kept so that each switch can be detected by a change of
        // text.
        String first = merchant.getText().toString();
        host.findViewById(R.id.merchantLayout).performClick();
        // At first the dialog lists only the one followed company.
        TestServer.waitFor(() -> companies() != null && companies().getCount() == 1);
        // The dialog is dismissed by hand so that companies() returns null until the next dialog
        // shows.
        ShadowDialog.getLatestDialog().dismiss();

        // The second follow is made on the server side. The EventBus refresh event and the
        // pause/resume cycle then make the home tab reload, after which the shown name differs
        // from the first.
        TestUsers.follow("M0571002");
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        controller.pause().resume();
        TestServer.waitFor(() -> !merchant.getText().toString().equals(first));

        host.findViewById(R.id.merchantLayout).performClick();
        TestServer.waitFor(() -> companies() != null && companies().getCount() == 2);
        // Position 0 is the original company. Picking it switches back, and the stored user's
        // followed merchant becomes COMPANY again.
        ListView mcts = companies();
        mcts.performItemClick(mcts.getChildAt(0), 0, 0);
        TestServer.waitFor(() -> merchant.getText().toString().equals(first));
        assertEquals(COMPANY, IGasApplication.getInstance().getUserRepository().getUser().getAttentionMct().getMerchantCode());

        // a company without carousels: the banner of the one left goes
        host.findViewById(R.id.merchantLayout).performClick();
        TestServer.waitFor(() -> companies() != null && companies().getCount() == 2);
        // Position 1 is the company with no carousel items. Switching to it hides the banner.
        companies().performItemClick(companies().getChildAt(1), 1, 1);
        TestServer.waitFor(() -> !merchant.getText().toString().equals(first));
        // The banner lives in a framework fragment, which is why getFragmentManager is used rather
        // than the support one.
        assertEquals(View.GONE, host.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content).getView().getVisibility());
    }

    /** 更多>> in the switch dialog follows a company on the selection screen; one without carousels hides the banner. */
    @Test
    public void companyFollowedThroughMoreWithoutCarouselsHidesBanner() {
        TestUsers.loginFollowing("13900000019", COMPANY);
        HomeActivity host = home().get();
        // The banner view is kept so its visibility can still be read after the host reloads.
        View banner = host.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content).getView();
        assertEquals(View.VISIBLE, banner.getVisibility());
        host.findViewById(R.id.merchantLayout).performClick();
        TestServer.waitFor(() -> companies() != null);
        // The dialog's left button is the 更多>> entry. It starts SelectCompanyActivity with
        // comeFrom 2.
        Screens.tapDialog(R.id.leftBtn);
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(2, more.getIntExtra("comeFrom", 0));
        // Robolectric does not launch started activities, so the captured intent is used to build
        // the selection screen by hand.
        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class, more).setup().get();
        TextView company = (TextView) select.findViewById(R.id.company);
        TestServer.waitFor(() -> "杭州燃气".equals(company.getText().toString()));
        select.findViewById(R.id.cityMenuLayout).performClick();
        // receiveResult hands the city picker's result straight to the selection screen, with the
        // city name and city code as extras.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectCity", "北京").putExtra("selectCityCode", "010"));
        TestServer.waitFor(() -> "北京燃气".equals(company.getText().toString()));

        select.findViewById(R.id.completeBtn).performClick();
        // the screen closes on the follow's answer, not before it
        assertFalse(select.isFinishing());
        TestServer.waitFor(select::isFinishing);
        // As in switchBetweenFollowedCompanies, pause/resume makes the host reload after the
        // follow has changed.
        controller.pause().resume();
        TestServer.waitFor(() -> "北京燃气".equals(((TextView) host.findViewById(R.id.merchantNameTv)).getText().toString()));
        // Lets the remaining chained loads, the carousel among them, finish before the banner is
        // checked.
        Screens.settle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** A push message tapped while home runs starts HomeActivity with its extras: the running one opens its page. */
    @Test
    public void pushMessagesOpenTheirPagesOnTheRunningHome() throws Exception {
        TestUsers.loginFollowing("13900000017", COMPANY);
        HomeActivity host = home().get();
        ComponentName component = new ComponentName(host, HomeActivity.class);
        // singleTask is why a push tap reaches the running host through newIntent and does not
        // create a second instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, host.getPackageManager().getActivityInfo(component, 0).launchMode);
        for (String url : new String[]{"http://appserver.example/html/notice1.html", "http://appserver.example/html/notice2.html"}) {
            // Each pass delivers one push intent carrying url and title. The host answers by
            // starting WebViewActivity in mode 5 for that url, and two passes in a row show that
            // the second push is handled too.
            controller.newIntent(new Intent().setComponent(component).putExtra("url", url).putExtra("title", "通知"));
            // getNextStartedActivity takes the intent off the queue, so the second pass sees only
            // the second push's page.
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(5, page.getIntExtra("which_way", 0));
            assertEquals(url, page.getStringExtra("link_url"));
        }
    }

    /** The list of followed companies in the switch dialog, once it shows. */
    private static ListView companies() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing, because getLatestDialog can still return one
        // that was dismissed. This lets waitFor poll until the dialog opens.
        return dialog == null || !dialog.isShowing() ? null : (ListView) dialog.findViewById(R.id.attentionedMctsLv);
    }

    @Test
    public void recommendedGoodsOpenTheirPage() {
        TestUsers.loginFollowing("13900000010", COMPANY);
        HomeActivity host = home().get();
        ListView goods = (ListView) host.findViewById(R.id.goodsLv);
        // The footer views count in the adapter, so they are subtracted to leave the two goods.
        assertEquals(2, goods.getAdapter().getCount() - goods.getFooterViewsCount());
        // The row view is built from the adapter and passed in together with position 0 and id 0.
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        Intent product = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("https://item.example.com/G003", product.getStringExtra("link_url"));
        // A good opens WebViewActivity with which_way 6 and that good's own link.
        assertEquals(6, product.getIntExtra("which_way", 0));

        host.findViewById(R.id.lookMore).performClick();
        assertEquals(JuShiHuiActivity.class.getName(), Screens.next(host));
    }
}
