/*
 * Middle part of the home screen. It shows the followed gas company name, a top grid of service
 * menus, a lower grid of business menus and the first notice title, and it routes clicks to the
 * matching pages. Data arrives through public methods that store it in fields and then try to draw
 * it. Drawing is skipped until the views exist and is replayed in onCreateView, so data and view
 * creation may come in either order. Menu clicks check menu status, presenter and login, then map
 * the menu code to an activity or to meter selection, which needs a suitable bound meter.
 */
package com.cymevio.igas.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.adapter.HomeMenuAdapter;
import com.cymevio.igas.adapter.HomeTopMenuAdapter;
import com.cymevio.igas.data.model.NoticeInfo;
import com.cymevio.igas.data.model.ServiceMenu;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.MenuTypeEnum;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.mvp.BindingMeterActivity;
import com.cymevio.igas.mvp.BussinessHallOutletsActivity;
import com.cymevio.igas.mvp.GasRecordActivity;
import com.cymevio.igas.mvp.HomePresenter;
import com.cymevio.igas.mvp.JuShiHuiActivity;
import com.cymevio.igas.mvp.MeterManagerActivity;
import com.cymevio.igas.mvp.MobileRechargeActivity;
import com.cymevio.igas.mvp.SafeInfoActivity;
import com.cymevio.igas.mvp.SelectMeterActivity;
import com.cymevio.igas.mvp.ServiceRequestHistoryActivity;
import com.cymevio.igas.mvp.WaterAndElectricityQueryActivity;
import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.pojo.MenuAuthorityPojo;
import com.cymevio.igas.view.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页中部：关注的燃气公司（点击切换）、服务菜单、通知公告。
 * 菜单编码见 MenuTypeEnum，点击打开编码对应的页面；要用表的业务先经 SelectMeterActivity 选表。
 */
public class HomeCenterUserInfoFragment extends Fragment implements View.OnClickListener {
    /**
     * 服务菜单状态：1 为已开放
     */
    private static final int MENU_OPEN = 1;
    /**
     * Only used to turn an item count into a row count in setGridViewHeight; for example, 6 items
     * make 2 rows.
     */
    private static final int MENU_COLUMNS = 4;

    /**
     * Supplied by setPresenter. While it is null, menu clicks show the coming-soon toast and the
     * company row does nothing.
     */
    private HomePresenter mPresenter;
    private View mBaseView;
    private LinearLayout merchantLayout;
    private TextView merchantNameTv;
    private GridView topMenuGv;
    private GridView centerMenuGv;
    private LinearLayout noticeLayout;
    private TextView noticeTv;
    private DialogUtil dialogUtil;

    /**
     * Never null: every assignment, including the default, replaces a missing value with the empty
     * string.
     */
    private String mCityCode = "";
    private AttentionMct mMerchant;
    private List<ServiceMenu> mTopMenus;
    private List<MenuAuthorityPojo> mCenterMenus;
    private List<NoticeInfo> mNotices;
    /**
     * Set by hideServiceMenu and cleared by either menu update, so any new menu data lets both
     * grids show again.
     */
    private boolean menusHidden;

    public HomeCenterUserInfoFragment() {
    }

    public void setPresenter(HomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUtil = new DialogUtil();
        // Reads city_code only when it is present, so without arguments the empty default stays.
        if (getArguments() != null && getArguments().getString("city_code") != null) {
            mCityCode = getArguments().getString("city_code");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 同 HomeFragment：根视图只生成一次，重建视图时从旧的父视图上取下再用
        if (mBaseView == null) {
            // Inflated with a null parent, so the root's own layout parameters from the XML are
            // not applied.
            mBaseView = inflater.inflate(R.layout.fragment_home_center_user_info, null);
        }
        // A reused root is still attached to the previous container, and adding a view that
        // already has a parent throws.
        ViewGroup parent = (ViewGroup) mBaseView.getParent();
        if (parent != null) {
            parent.removeView(mBaseView);
        }
        // These lookups run on every rebuild but find the same widgets, since the root is the same
        // object.
        merchantLayout = (LinearLayout) mBaseView.findViewById(R.id.merchantLayout);
        merchantNameTv = (TextView) mBaseView.findViewById(R.id.merchantNameTv);
        topMenuGv = (GridView) mBaseView.findViewById(R.id.topMenuGv);
        centerMenuGv = (GridView) mBaseView.findViewById(R.id.centerMenuGv);
        noticeLayout = (LinearLayout) mBaseView.findViewById(R.id.noticeLayout);
        noticeTv = (TextView) mBaseView.findViewById(R.id.noticeTv);
        merchantLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        // Only the top grid gets an item listener in this class; the lower grid gets none here.
        topMenuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the top grid's adapter returns ServiceMenu items.
                onMenuClick((ServiceMenu) parent.getAdapter().getItem(position));
            }
        });
        // 数据可能在视图建好之前到达，建好后补上
        showMerchant();
        showTopMenus();
        showCenterMenus();
        showNoticeList();
        return mBaseView;
    }

    /**
     * 当前城市（首页定位或选择的城市）
     */
    public void updateCityCode(String cityCode) {
        // Only stores the value; nothing is redrawn.
        mCityCode = cityCode == null ? "" : cityCode;
    }

    public void updateAttentionedMerchant(AttentionMct attentionMct) {
        // Null clears the shown name. The value is kept so that a later onCreateView can draw it.
        mMerchant = attentionMct;
        showMerchant();
    }

    /**
     * 上部菜单
     */
    public void showServiceMenus(List<ServiceMenu> serviceMenus) {
        mTopMenus = serviceMenus;
        // This undoes an earlier hideServiceMenu for both grids, but only the top grid is redrawn
        // here; the lower one shows again on its next redraw.
        menusHidden = false;
        showTopMenus();
    }

    /**
     * 下部（"O" 类）菜单：话费、聚实惠、水费、电费，交给 HomeMenuAdapter 按业务编码显示和跳转
     */
    public void updateAuthorityMenus(List<ServiceMenu> serviceMenus) {
        // A fresh list is built on each call, so null or empty input ends with an empty list and
        // the lower grid is hidden.
        List<MenuAuthorityPojo> menus = new ArrayList<>();
        if (serviceMenus != null) {
            for (ServiceMenu menu : serviceMenus) {
                // Menus whose type bizTypeOf does not map are skipped; for example, a G_SAFE_GAS
                // menu adds nothing to this grid.
                BizTypeEnum bizType = bizTypeOf(MenuTypeEnum.ofCode(menu.getMctMenuCode()));
                if (bizType != null) {
                    MenuAuthorityPojo pojo = new MenuAuthorityPojo();
                    // The pojo carries the business code rather than the menu code, and the menu
                    // status as text; status 1 becomes "1".
                    pojo.setMenuId(bizType.code());
                    pojo.setMenuState(String.valueOf(menu.getMenuStatus()));
                    menus.add(pojo);
                }
            }
        }
        mCenterMenus = menus;
        // Like showServiceMenus, this clears the hidden flag for both grids but redraws only the
        // lower one.
        menusHidden = false;
        showCenterMenus();
    }

    /**
     * @param notices 为 null 时（没有或取不到公告）不显示公告栏
     */
    public void showNotices(List<NoticeInfo> notices) {
        mNotices = notices;
        showNoticeList();
    }

    public void hideServiceMenu() {
        // The flag outlives the view, so a rebuilt view keeps both grids hidden until new menu
        // data arrives.
        menusHidden = true;
        showTopMenus();
        showCenterMenus();
    }

    private void showMerchant() {
        if (merchantNameTv == null) {
            return;
        }
        if (mMerchant == null) {
            merchantNameTv.setText("");
        } else {
            // The short name is used when present; an empty or null short name falls back to the
            // full name.
            merchantNameTv.setText(TextUtils.isEmpty(mMerchant.getMerchantShortName())
                    ? mMerchant.getMerchantName() : mMerchant.getMerchantShortName());
        }
    }

    private void showTopMenus() {
        // an answer that arrives after the tab left its screen is shown when the view is built again
        if (topMenuGv == null || getActivity() == null) {
            return;
        }
        if (menusHidden || mTopMenus == null || mTopMenus.isEmpty()) {
            topMenuGv.setVisibility(View.GONE);
        } else {
            topMenuGv.setVisibility(View.VISIBLE);
            // A new adapter is made on each redraw, and the height is computed after it is set
            // because setGridViewHeight measures through the adapter.
            topMenuGv.setAdapter(new HomeTopMenuAdapter(mTopMenus, getActivity()));
            setGridViewHeight(topMenuGv);
        }
    }

    private void showCenterMenus() {
        // an answer that arrives after the tab left its screen is shown when the view is built again
        if (centerMenuGv == null || getActivity() == null) {
            return;
        }
        // The lower grid follows the same rule as the top one: the hidden flag, null or an empty
        // list all hide it.
        if (menusHidden || mCenterMenus == null || mCenterMenus.isEmpty()) {
            centerMenuGv.setVisibility(View.GONE);
        } else {
            centerMenuGv.setVisibility(View.VISIBLE);
            centerMenuGv.setAdapter(new HomeMenuAdapter(getActivity(), mCenterMenus));
            setGridViewHeight(centerMenuGv);
        }
    }

    private void showNoticeList() {
        if (noticeLayout == null) {
            return;
        }
        // An empty list hides the bar just as null does. With several notices, only the first
        // title appears.
        if (mNotices == null || mNotices.isEmpty()) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeTv.setText(mNotices.get(0).getNoticeTittle());
        }
    }

    /**
     * 嵌在滚动页里的 GridView 按行数撑开
     */
    private static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        // With no adapter or no items, the grid keeps whatever height it had.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Builds a throwaway view for item 0 and measures it without constraints to get its
        // natural height.
        View item = adapter.getView(0, null, gridView);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Every row is assumed to be as tall as item 0. For example, 6 items of 80 px with 10 px
        // top and bottom padding give 2 rows and 180 px.
        int rows = (adapter.getCount() + MENU_COLUMNS - 1) / MENU_COLUMNS;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merchantLayout:
                // 切换关注的燃气公司：取到列表后 HomeFragment 弹出选择框
                if (mPresenter != null && !mPresenter.unLogin()) {
                    // Logged-out users get no response at all here, unlike menu clicks, which show
                    // a toast.
                    mPresenter.getUserAttentionedMcts();
                }
                break;
            case R.id.noticeLayout:
                // The notice bar always opens the gas notice page, whichever notice title is
                // shown.
                startSafeInfo(MenuTypeEnum.G_NOTICE_ANNOUNCEMENT);
                break;
            default:
                break;
        }
    }

    /**
     * 上部菜单点击：按菜单编码打开对应页面
     */
    private void onMenuClick(ServiceMenu menu) {
        MenuTypeEnum type = MenuTypeEnum.ofCode(menu.getMctMenuCode());
        // Every rejected case gets the same toast, so the branches below can use mPresenter
        // without a null check.
        if (menu.getMenuStatus() != MENU_OPEN || type == null || mPresenter == null || mPresenter.unLogin()) {
            showLookForwardTo();
            return;
        }
        switch (type) {
            case E_ACCOUNT_BIND:
                startActivity(new Intent(getActivity(), BindingMeterActivity.class));
                break;
            case E_UPDATE_METER:
            case E_ARREARS_PAY:
            case E_IC_CHARGE:
            case E_SERVICE_DECLARE:
            case G_IC_RECHARGE:
            case G_IOT_RECHARGE:
                // These six types need a meter first; the allowed meter kinds come from
                // MeterTypeEnum.ofMenuType.
                startSelectMeter(type);
                break;
            case E_BILL_QUERY:
                // 缴费记录在"订单"页
                View tabHost = getActivity().findViewById(R.id.tabHost);
                // Switches the host's tab instead of opening a page. Nothing happens if the
                // tabHost view is missing or is not a FragmentTabHost.
                if (tabHost instanceof FragmentTabHost) {
                    ((FragmentTabHost) tabHost).setCurrentTab(1);
                }
                break;
            case E_SERVICE_DECLARATION_QUERY:
                startActivity(new Intent(getActivity(), ServiceRequestHistoryActivity.class));
                break;
            case E_NOTICE_ANNOUNCEMENT:
            case G_NOTICE_ANNOUNCEMENT:
            case E_SAFE_GAS:
            case G_SAFE_GAS:
                startSafeInfo(type);
                break;
            case G_SERVICE_NET:
                Intent hallIntent = new Intent(getActivity(), BussinessHallOutletsActivity.class);
                // Passes the presenter's merchant code along under MVPBaseActivity.MERCHANT_CODE.
                hallIntent.putExtra(MVPBaseActivity.MERCHANT_CODE, mPresenter.getMerchantCode());
                startActivity(hallIntent);
                break;
            case G_GAS_RECORD:
                // Any bound meter is enough here, unlike startSelectMeter, which checks meter
                // kinds.
                if (mPresenter.hasMeter()) {
                    startActivity(new Intent(getActivity(), GasRecordActivity.class));
                } else {
                    showBindMeter();
                }
                break;
            case G_METER_MANAGE:
                startActivity(new Intent(getActivity(), MeterManagerActivity.class));
                break;
            case G_PHONE_BILL_CHARGE:
                startActivity(new Intent(getActivity(), MobileRechargeActivity.class));
                break;
            case G_CHEAP_TOGETHER:
                startActivity(new Intent(getActivity(), JuShiHuiActivity.class));
                break;
            case G_TAP_WATER_PAY:
                // Water and electricity share one query page, and the energy extra picks the mode:
                // 1 here and 2 for electricity.
                startActivity(new Intent(getActivity(), WaterAndElectricityQueryActivity.class).putExtra("energy", 1));
                break;
            case G_ELECTRIC_PAY:
                startActivity(new Intent(getActivity(), WaterAndElectricityQueryActivity.class).putExtra("energy", 2));
                break;
            default:
                // 投诉与建议、咨询留言、人工客服、保险购买、账户预存：没有对应页面
                showLookForwardTo();
                break;
        }
    }

    /**
     * 要用表的业务：用户有该业务的表时去选表，没有时提示去绑表
     */
    private void startSelectMeter(MenuTypeEnum type) {
        MeterTypeEnum[] meterTypes = MeterTypeEnum.ofMenuType(type);
        // Without a bound meter of one of these kinds, the user is asked to bind one instead of
        // going on to selection.
        if (!mPresenter.hasMeter(meterTypes)) {
            showBindMeter();
            return;
        }
        // Both the menu type and the allowed meter kinds go along, so the selection page receives
        // the same kinds used in the check above.
        Intent intent = new Intent(getActivity(), SelectMeterActivity.class);
        intent.putExtra("menuTypeEnum", type);
        intent.putExtra("meterTypeEnum", meterTypes);
        startActivity(intent);
    }

    private void startSafeInfo(MenuTypeEnum type) {
        Intent intent = new Intent(getActivity(), SafeInfoActivity.class);
        intent.putExtra("menuTypeEnum", type);
        // This also runs from the notice bar, where login is not checked, so the merchant code is
        // added only for a logged-in user with a presenter.
        if (mPresenter != null && !mPresenter.unLogin()) {
            intent.putExtra(MVPBaseActivity.MERCHANT_CODE, mPresenter.getMerchantCode());
        }
        startActivity(intent);
    }

    private void showBindMeter() {
        // The first button only closes the dialog; the second closes it and opens meter binding.
        dialogUtil.showDoubleAlertDialog(getActivity(), "您还没有绑表，是否去绑表？", "稍后再说", "去绑表",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startActivity(new Intent(getActivity(), BindingMeterActivity.class));
                    }
                });
    }

    private void showLookForwardTo() {
        dialogUtil.showToast(getActivity(), getString(R.string.pleaseLookForwardTo));
    }

    /**
     * 下部菜单的菜单编码对应的业务编码（HomeMenuAdapter 按业务编码显示），其他编码为 null
     */
    private static BizTypeEnum bizTypeOf(MenuTypeEnum type) {
        // Null in gives null out, so a null result from ofCode can be passed straight in.
        if (type == null) {
            return null;
        }
        // For example, G_TAP_WATER_PAY becomes WATER, while E_BILL_QUERY falls to the default and
        // is dropped from the lower grid.
        switch (type) {
            case G_PHONE_BILL_CHARGE:
                return BizTypeEnum.TELEPHONE;
            case G_CHEAP_TOGETHER:
                return BizTypeEnum.JUSHIHUI;
            case G_TAP_WATER_PAY:
                return BizTypeEnum.WATER;
            case G_ELECTRIC_PAY:
                return BizTypeEnum.ELECTRICITY;
            default:
                return null;
        }
    }
}
