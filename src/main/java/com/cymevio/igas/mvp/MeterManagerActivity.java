/*
 * Shows the user's bound gas meters as swipeable pages and lets the user unbind a meter, make one
 * the default, rename it, or open its payment or manual-reading screen. onCreate injects the
 * presenter and reads the bound list from it. With no meters it shows the empty state and a bind
 * prompt; otherwise initData requests IoT meter status when any IoT meter is bound, and the
 * presenter's success or failure callback then builds one page per meter in setMeterAllInfos. The
 * field index tracks the page on screen, and the satellite menu, payment buttons, rename result
 * and unbind handling all act on the meter at that index. A MeterBindEvent sets isMeterRefresh, so
 * the next onActivityResult refreshes the user, and that callback rebuilds the pages.
 */
package com.cymevio.igas.mvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ext.SatelliteMenu;
import android.view.ext.SatelliteMenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.ViewPagerAdapter;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.event.MeterBindEvent;
import com.cymevio.igas.mvp.seltaza.ManualMeterReadingActivity;
import com.cymevio.igas.mvp.seltaza.PayConfirmMecActivity;
import com.cymevio.igas.pojo.IotDetailInfoPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.view.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@SuppressWarnings("ALL")
public class MeterManagerActivity extends TitleMVPBaseActivity implements View.OnClickListener,MeterManagerPresenter.View {
    private ViewPagerAdapter adapter;
    private FrameLayout meterOperationMenu;
    private DialogUtil dialogUtil;
    private LinearLayout noBindMeterIv;
    private ViewPager viewPager;
    /**
     * One inflated page per bound meter, in the same order as userBindedMeterList; this list,
     * meterNameList and indicators must stay position-aligned because index addresses all of them.
     */
    private List<View> listViews = null;
    /**
     * One dot view per bound meter, rebuilt by initSelectPoint; setIndicator highlights at most
     * one of them.
     */
    private View[] indicators;
    private LinearLayout selectionPoint;
    private final String TAG = getClass().getSimpleName();
    private TextView addTxt;
    /**
     * Bound meters as returned by the presenter; a user refresh replaces this with the refreshed
     * user's meter list.
     */
    private List<MeterInfoPojo> userBindedMeterList;
    /**
     * Name label of each page, kept so a rename result can update the visible text without
     * rebuilding the pages.
     */
    private List<TextView> meterNameList;
    /**
     * Status details for IoT meters, matched to pages by appMeterId in isSameMeter; starts empty,
     * so pages built before any status arrives show no balance, valve or battery state.
     */
    private List<IotDetailInfoPojo> iOTMetersInfoPojoList = new ArrayList<>();
    private Intent intent;
    /**
     * Set from a MeterBindEvent and consumed, then cleared, in onActivityResult.
     */
    private boolean isMeterRefresh;
    /**
     * Position of the page on screen; updated by onPageSelected, after building and after
     * unbinding, and read by every menu action and payment button.
     */
    private int index = 0;
    private SatelliteMenu menu;
    /**
     * Set while a drag is under way and cleared by settling; PageChangeListener uses it to show
     * the end-of-list toast.
     */
    boolean isLast = true;
    @Inject
    public MeterManagerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // MeterBindEvent posts for as long as this screen exists.
        EventBus.getDefault().register(this);
        // The presenter must be injected before register(presenter) and before any presenter call
        // below.
        DaggerMeterManagerComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .meterManagerPresenterModule(new MeterManagerPresenterModule(this))
                .build().inject(this);
        register(presenter);
        dialogUtil = new DialogUtil();
        setContentView(R.layout.activity_meter_manage);
        setTitle(getString(R.string.meterManager));
        intent = getIntent();
        meterNameList = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setPageMargin(5);
        meterOperationMenu = (FrameLayout) findViewById(R.id.meterOperationMenu);
        noBindMeterIv = (LinearLayout) findViewById(R.id.noBindMeterIv);
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        addTxt = (TextView) findViewById(R.id.topMenuRightTv);
        selectionPoint = (LinearLayout) findViewById(R.id.selectionPoint);
        addTxt.setText("添加");
        findViewById(R.id.topMenuRightLL).setOnClickListener(this);
        // The list read here decides which branch runs; initpop comes first so the menu is set up
        // in both cases.
        userBindedMeterList = presenter.getUserBindedMeters();
        initpop();
        // With no bound meter, the dialog's left button closes the screen and the right one starts
        // the lookup of meters registered to the user's phone.
        if (userBindedMeterList == null || userBindedMeterList.size() == 0) {
            showNoMeter();
            dialogUtil.showDoubleAlertDialog(this, "您还没有绑表，是否去绑表？", "稍后再说", "去绑表", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    getUserMeterInfo();
                    dialogInterface.dismiss();
                }
            });
        }else {
            // Hides the empty state and shows the pager and menu before initData starts loading.
            noBindMeterIv.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            meterOperationMenu.setVisibility(View.VISIBLE);
            initData();
        }
    }

    private void getUserMeterInfo() {
        // The lookup uses the stored location's city code; the answer arrives in
        // onGetMeterByMobileDone or onGetMeterByMobileFailed.
        showWaiting();
        presenter.getMeterByMobile(IGasApplication.getInstance().getLocationBean().getCityCode());
    }

    private void dealWithUserMeterInfo(List<Meter> result) {
        // A null or empty result is handled like a failed lookup and opens the manual binding
        // screen. Otherwise the found meters go to the one-touch binding screen under request code
        // 0, which onActivityResult does not treat as a rename.
        if (result == null || result.size() == 0) {
            onGetMeterByMobileFailed();
        } else {
            List<Meter> meterList = result;
            Intent intent = new Intent(this, BindingMeterOneTouchActivity.class);
            // The cast compiles for any List, but it succeeds at runtime only if the concrete list
            // class implements Serializable.
            intent.putExtra("MeterList", (Serializable) meterList);
            startActivityForResult(intent, 0);
        }
    }

    private void showNoMeter() {
        noBindMeterIv.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        meterOperationMenu.setVisibility(View.GONE);
    }

    public void initData() {
        // Starts a fresh page list. The swipe hint shows only on the first visit and only when
        // more than one meter is bound. The first-visit flag is cleared even when the hint is
        // skipped, so a user with one meter on the first visit never sees it.
        listViews = new ArrayList<View>();
        if (presenter.isFirstOpenMeterManager()) {
            presenter.setFirstOpenMeterManagerFalse();
            if (userBindedMeterList != null && userBindedMeterList.size() > 1)
                showGuideToast("滑动可查看其他绑定燃气表");
        }
        getMeterInfos();
    }

    protected void showGuideToast(String showString) {
        // 渲染提示的布局文件
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_slide_hint_toast, (ViewGroup) findViewById(R.id.toastLL));
        // 获取toast中的控件并修改文字之后设置要显示的view
        TextView title = (TextView) layout.findViewById(R.id.toastMsg);
        title.setText(showString);
        // A custom toast built from the hint layout, centred, short duration, carrying the given
        // text.
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    private void setMeterAllInfos() {
        // Every page is rebuilt from userBindedMeterList, so both lists are cleared first;
        // afterwards each holds exactly one entry per bound meter, in list order.
        listViews.clear();
        meterNameList.clear();
        //添加内容区
        for (int i = 0; i < userBindedMeterList.size(); i++) {
            View view = LayoutInflater.from(MeterManagerActivity.this).inflate(R.layout.activity_meter_manage_item, null);
            ImageView meterPic = (ImageView) view.findViewById(R.id.meterPic);
            MeterInfoPojo meterInfoPojo = userBindedMeterList.get(i);
            ImageView valve = (ImageView) view.findViewById(R.id.valve);
            ImageView meterElectric = (ImageView) view.findViewById(R.id.meterElectric);
            TextView balance = (TextView) view.findViewById(R.id.balance);
            TextView meterName = (TextView) view.findViewById(R.id.meterName);
            meterName.setVisibility(View.VISIBLE);
            // The type code picks the icon and which status widgets show; a code matching none of
            // these branches keeps the layout's default picture and widget visibility.
            MeterTypeEnum meterTypeEnum = MeterTypeEnum.ofCode(meterInfoPojo.getGasmeterType());

            if (MeterTypeEnum.METER_TYPE_IOTMETER == meterTypeEnum) {
                meterPic.setImageResource(R.mipmap.things_icon);
                valve.setVisibility(View.VISIBLE);
                meterElectric.setVisibility(View.VISIBLE);
            } else if (MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER == meterTypeEnum
                    || MeterTypeEnum.METER_TYPE_ICMETER == meterTypeEnum) {
                meterPic.setImageResource(R.mipmap.ic_icon);
                valve.setVisibility(View.GONE);
                meterElectric.setVisibility(View.GONE);
                balance.setText("该类型表暂不支持余额查询");
            } else if (MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER == meterTypeEnum) {
                meterPic.setImageResource(R.mipmap.mechanical_meter);
                valve.setVisibility(View.GONE);
                meterElectric.setVisibility(View.GONE);
                balance.setText("该类型表暂不支持余额查询");
            }
            String defaultUserName;
            // The nickname is shown when set; otherwise the holder name is used.
            if(TextUtils.isEmpty(meterInfoPojo.getNickName())){
                defaultUserName = meterInfoPojo.getName();
            }else {
                defaultUserName = meterInfoPojo.getNickName();
            }
            // Names longer than 10 characters are cut to 10 plus an ellipsis, so a 12-character
            // name shows its first 10 characters and then '…'. Rename results use subLongStr
            // instead, which cuts at 8.
            if (defaultUserName.length() > 10) {
                meterName.setText(defaultUserName.substring(0, 10) + "…");
            } else {
                meterName.setText(defaultUserName);
            }
            meterNameList.add(meterName);
            // Each detail row is hidden when its value is null or empty, so pages for meters with
            // missing fields show no blank rows.
            tellViewEmpty(view, R.id.archivesCodeLayout, meterInfoPojo.getArchivesCode(), R.id.archivesCode);
            tellViewEmpty(view, R.id.userNameLayout, meterInfoPojo.getName(), R.id.userName);
            tellViewEmpty(view, R.id.mobileNumLayout, meterInfoPojo.getHouseholderPhone(), R.id.mobileNum);
            String companyName;
            // The short company name is preferred, with the full name as fallback.
            if(TextUtils.isEmpty(meterInfoPojo.getCompanyShortName())){
                companyName = meterInfoPojo.getCompanyName();
            }else {
                companyName = meterInfoPojo.getCompanyShortName();
            }
            tellViewEmpty(view, R.id.companyNameLayout, companyName, R.id.companyName);
            tellViewEmpty(view, R.id.dateLayout, meterInfoPojo.getAccountOpenTime(), R.id.date);
            tellViewEmpty(view, R.id.meterNoLayout, meterInfoPojo.getMeterNo(), R.id.meterNo);
            tellViewEmpty(view, R.id.addressLayout, meterInfoPojo.getAddress(), R.id.address);
            TextView meterType = (TextView) view.findViewById(R.id.meterType);
            LinearLayout meterTypeLayout = (LinearLayout) view.findViewById(R.id.meterTypeLayout);
            LinearLayout payment_ll = (LinearLayout) view.findViewById(R.id.paymentLL);
            ImageView payTxt = (ImageView) view.findViewById(R.id.payTxt);
            // -1 means no status entry exists for this meter, leaving the balance, valve and
            // battery widgets as set above.
            int position = isSameMeter(meterInfoPojo.getAppMeterId());
            if (position >= 0) {
                IotDetailInfoPojo iotDetailInfoPojo = iOTMetersInfoPojoList.get(position);
                if (MeterTypeEnum.METER_TYPE_IOTMETER == meterTypeEnum) {
                    // The balance text is replaced only for IoT meters; IC and mechanical meters
                    // keep their "not supported" text.
                    balance.setText("余额：" + iotDetailInfoPojo.getBalance() + "元");
                }
                // Valve status "0" selects the off icon and "1" the on icon; any other value keeps
                // the layout default.
                if ("0".equals(iotDetailInfoPojo.getValveStatus())) {
                    valve.setImageResource(R.mipmap.valve_off);
                } else if ("1".equals(iotDetailInfoPojo.getValveStatus())) {
                    valve.setImageResource(R.mipmap.valve_on);
                }

                String voltageStr = iotDetailInfoPojo.getVoltage();
                if (!TextUtils.isEmpty(voltageStr)) {
                    // The battery icon follows the reported voltage: at most 5.2 is low, above 5.2
                    // and below 6.0 is half, 6.0 or more is full, so "5.5" gives the half icon.
                    // Float.valueOf throws NumberFormatException for non-numeric text.
                    float voltage = Float.valueOf(voltageStr);
                    if (voltage <= 5.2) {
                        meterElectric.setImageResource(R.mipmap.electric_lack);
                    } else if (voltage < 6.0) {
                        meterElectric.setImageResource(R.mipmap.electric_half);
                    } else if (voltage >= 6.0) {
                        meterElectric.setImageResource(R.mipmap.electric_full);
                    }
                }
            }
            // Each type gets its label and button icon. The IC, Seltaza IC, IoT and Seltaza
            // mechanical types also get a click that opens their own payment screen;
            // METER_TYPE_MECMETER gets only the label and icon.
            if (MeterTypeEnum.METER_TYPE_MECMETER == meterTypeEnum) {
                meterTypeLayout.setVisibility(View.VISIBLE);
                meterType.setText(meterTypeEnum.payTxt());
                payTxt.setImageResource(R.mipmap.metermanage_pay);
            }else if ( MeterTypeEnum.METER_TYPE_ICMETER == meterTypeEnum) {
                meterTypeLayout.setVisibility(View.VISIBLE);
                meterType.setText(meterTypeEnum.payTxt());
                payTxt.setImageResource(R.mipmap.metermanage_buygas);
                payment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(MeterManagerActivity.this, PayConfirmICActivity.class);
                        // index is read when the button is clicked, not when the page is built, so
                        // "pos" names the page on screen at that moment.
                        intent.putExtra("pos", index);
                        startActivity(intent);
                    }
                });
            }else if ( MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER == meterTypeEnum) {
                meterTypeLayout.setVisibility(View.VISIBLE);
                meterType.setText(meterTypeEnum.payTxt());
                payTxt.setImageResource(R.mipmap.metermanage_buygas);
                payment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // This is the Seltaza package's PayConfirmICActivity, a different class
                        // from the one opened for METER_TYPE_ICMETER.
                        Intent intent = new Intent(MeterManagerActivity.this,
                                com.cymevio.igas.mvp.seltaza.PayConfirmICActivity.class);
                        intent.putExtra("pos", index);
                        startActivity(intent);
                    }
                });
            }else if (MeterTypeEnum.METER_TYPE_IOTMETER == meterTypeEnum) {
                meterTypeLayout.setVisibility(View.VISIBLE);
                meterType.setText(meterTypeEnum.payTxt());
                payTxt.setImageResource(R.mipmap.metermanage_delta);
                payment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(MeterManagerActivity.this, PayConfirmIOTActivity.class);
                        intent.putExtra("pos", index);
                        startActivity(intent);
                    }
                });
            }else if (MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER == meterTypeEnum) {
                meterTypeLayout.setVisibility(View.VISIBLE);
                meterType.setText(meterTypeEnum.payTxt());
                payTxt.setImageResource(R.mipmap.metermanage_pay);
                payment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(MeterManagerActivity.this, PayConfirmMecActivity.class);
                        intent.putExtra("pos", index);
                        startActivity(intent);
                    }
                });
            }

            TextView readByMyselfBtn = (TextView) view.findViewById(R.id.readByMyselfBtn);
            // Only Seltaza mechanical meters get the underlined manual-reading link; it opens the
            // reading screen for the current index.
            if (MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER == meterTypeEnum) {
                readByMyselfBtn.setVisibility(View.VISIBLE);
                readByMyselfBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                readByMyselfBtn.getPaint().setAntiAlias(true);
                readByMyselfBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MeterManagerActivity.this, ManualMeterReadingActivity.class);
                        intent.putExtra("pos", index);
                        startActivity(intent);
                    }
                });
            } else {
                readByMyselfBtn.setVisibility(View.GONE);
            }
            listViews.add(view);
        }

        //加载内容区
        adapter = new ViewPagerAdapter(listViews);
        // A new adapter over the rebuilt page list replaces any earlier one each time the pages
        // are built.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        //设置选择标志
        initSelectPoint();
        // The start page comes from the launching intent's "pos" extra; setIndicator ignores a
        // value beyond the page count, and index is set to the page the pager actually shows.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
        index = viewPager.getCurrentItem();
        adapter.notifyDataSetChanged();
        setIndicator(getIntent().getIntExtra("pos", 0));
    }

    private void initSelectPoint() {
        // Replaces all dots with one per bound meter, all unselected until setIndicator runs; it
        // must follow any change to userBindedMeterList so the dot count matches the page count.
        selectionPoint.removeAllViews();
        indicators = new View[userBindedMeterList.size()];

        for (int i = 0; i < userBindedMeterList.size(); i++) {
            View view = LayoutInflater.from(MeterManagerActivity.this).inflate(R.layout.include_home_cycle_viewpager_indicator, null);
            indicators[i] = view.findViewById(R.id.textIndicator);
            selectionPoint.addView(view);
        }
    }

    /**
     * 设置图标选中
     */
    private void setIndicator(int selectedPosition) {
        // Every dot is cleared, then the selected one is marked; a position at or past the dot
        // count leaves all dots unselected (for example, pos 3 with 3 meters).
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.mipmap.circleunpressed);
        }
        if (indicators.length > selectedPosition) {
            indicators[selectedPosition].setBackgroundResource(R.mipmap.circlepressed);
        }

    }


    private void tellViewEmpty(View view, int layoutResourse, String str, int textResourse) {
        // A null or empty value hides the whole labelled row; otherwise the row is shown and the
        // value is written into its text view.
        if (TextUtils.isEmpty(str)) {
            view.findViewById(layoutResourse).setVisibility(View.GONE);
            return;
        } else {
            view.findViewById(layoutResourse).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(textResourse)).setText(str);
            return;
        }
    }


    /**
     * 判断内存中是否存在同一个物联表
     *
     * @param appMeterId 表管理模块的表通过appMeterId一一对应
     */
    private int isSameMeter(String appMeterId) {
        // Linear search returning the first position whose appMeterId equals the argument, or -1
        // when the list is null, empty or has no match.
        int result = -1;
        if (iOTMetersInfoPojoList != null && iOTMetersInfoPojoList.size() > 0) {
            for (int i = 0; i < iOTMetersInfoPojoList.size(); i++) {
                if (iOTMetersInfoPojoList.get(i).getAppMeterId().equals(appMeterId)) {
                    result = i;
                    break;
                } else {
                    continue;
                }
            }
        }
        return result;
    }

    /**
     * 拼接物联表appMeterId
     */
    private void getMeterInfos() {
        // Each IoT id is prefixed with a comma, and the text after the first comma is kept, so ids
        // A and B give ",A,B" and then "A,B". With no IoT meter, indexOf returns -1 and
        // substring(0) keeps the empty string, so the pages are built at once without a status
        // request.
        String appMeterIdsStr = "";
        for (int i = 0; i < userBindedMeterList.size(); i++) {
            if (MeterTypeEnum.METER_TYPE_IOTMETER.code().equals(userBindedMeterList.get(i).getGasmeterType())) {
                appMeterIdsStr += ("," + userBindedMeterList.get(i).getAppMeterId());
            }
        }
        String newStr = appMeterIdsStr.substring(appMeterIdsStr.indexOf(",") + 1);
        if (!TextUtils.isEmpty(newStr)) {
            getIOTMetersInfo(newStr);
        } else {
            setMeterAllInfos();
        }
    }


    /**
     * 拆表操作
     */
    public void unBindedMeters() {
        showWaiting();
        // Unbinds the meter at index in the presenter's list; the result arrives in
        // onUnBindMeterDone.
        presenter.unBindedMeter(presenter.getUserBindedMeters().get(index).getAppMeterId());
    }

    private void handlerGetUnbindedMeters() {
        showToast("燃气表解绑成功！");
        //燃气表解绑之后发送event刷新首页燃气表数据
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        //判断现在一共有几张燃气表
        if (listViews.size() > 1) {
            presenter.getUserBindedMeters().remove(index);
            presenter.saveUser(presenter.getUser());
            userBindedMeterList = presenter.getUserBindedMeters();
            listViews.remove(index);
            meterNameList.remove(index);
            if (index == listViews.size()) {
                index--;
            }
            //刷新下标位置
            initSelectPoint();
            adapter.notifyDataSetChanged();
            setIndicator(index);
        } else {
            // With a single meter, the user is saved with that meter removed and the screen
            // returns to HomeActivity instead of showing an empty pager.
            presenter.getUserBindedMeters().remove(index);
            presenter.saveUser(presenter.getUser());
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * 设置表默认燃气表
     */
    private void setDefualt() {
        showWaiting();
        // Asks the presenter to make the meter at index the default; the menu posts its
        // HomeRefreshEvent right after sending this request, without waiting for the result.
        presenter.setDefault(userBindedMeterList.get(index).getAppMeterId());
    }

    private void initpop() {
        // 初始化引导按钮的ListView
        menu = (SatelliteMenu) findViewById(R.id.menu2);
        // Replaces the menu's items with three actions keyed by id: 1 confirms and then unbinds, 2
        // sets the default, 3 opens the rename screen. All three act on the meter at index.
        menu.removeAllViews();
        List<SatelliteMenuItem> items = new ArrayList<SatelliteMenuItem>();
        items.add(new SatelliteMenuItem(1, R.mipmap.delete));//删除
        items.add(new SatelliteMenuItem(2, R.mipmap.home));//设置为默认
        items.add(new SatelliteMenuItem(3, R.mipmap.remark));//修改备注
        menu.addItems(items);
        menu.setOnItemClickedListener(new SatelliteMenu.SateliteClickedListener() {
            @Override
            public void eventOccured(int id) {
                Log.i("sat", "Clicked on " + id);
                switch (id) {
                    case 1:
                        dialogUtil.showDoubleAlertDialog(MeterManagerActivity.this, "确定要删除该燃气表吗？", "取消", "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        unBindedMeters();
                                        dialogInterface.dismiss();
                                    }
                                });
                        break;
                    case 2:
                        setDefualt();
                        EventBus.getDefault().post(new HomeRefreshEvent(true));
                        break;
                    case 3:
                        // The rename screen gets the current nickname, holder name, id and
                        // position; its result comes back under request code 1 and is applied in
                        // onActivityResult.
                        Intent intent = new Intent(MeterManagerActivity.this, EditNoteActivity.class);
                        intent.putExtra("MeterName", userBindedMeterList.get(index).getNickName());
                        intent.putExtra("Name", userBindedMeterList.get(index).getName());
                        intent.putExtra("appMeterId", userBindedMeterList.get(index).getAppMeterId());
                        intent.putExtra("pos", index);
                        startActivityForResult(intent, 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

	@Override
	public void setPresenter(MeterManagerPresenter presenter) {

	}

	@Override
	public void onUserInfoGetSuccess(User result) {
		handlerGetMeterAndAccountOfUser(result);
	}

	@Override
	public void onUnBindMeterDone() {
        handlerGetUnbindedMeters();
	}

    @Override
    public void onGetMeterByMobileDone(List<Meter> result) {
        dealWithUserMeterInfo(result);
    }

    @Override
    public void onGetMeterByMobileFailed() {
        Intent intent = new Intent(this, BindingMeterActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onGetIotMetersSuccess(List<IotDetailInfoPojo> result) {
        dealWithIOTMetersInfo(result);
    }

    @Override
    public void onGetIotMetersFail() {
        setMeterAllInfos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String newName = data.getStringExtra("newName");
            userBindedMeterList.get(index).setNickName(newName);
            meterNameList.get(index).setText(newName == null || "".equals(newName) ? subLongStr(userBindedMeterList.get(index).getName()) : subLongStr(newName));
            adapter.notifyDataSetChanged();
        }

        if (isMeterRefresh) {
            noBindMeterIv.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            meterOperationMenu.setVisibility(View.VISIBLE);
            saveUserId();
            isMeterRefresh = false;
        }
    }


    public void saveUserId() {
        Map<String, String> headers = new HashMap<String, String>();
        // When the presenter reports no login, a single-button dialog clears the login state and
        // sends the user to LoginActivity; otherwise the user is refreshed and the result comes
        // through onUserInfoGetSuccess.
        if (presenter.unLogin()) {
            dialogUtil.showAlertSingleDialog(this, getString(R.string.register_again), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                	presenter.modifyLoginState(false);
                    dialogInterface.dismiss();
                    startActivity(new Intent(MeterManagerActivity.this, LoginActivity.class));
                    finish();
                }
            });

        } else {
            showWaiting();
            presenter.refreshUser();
        }

    }

	private void handlerGetMeterAndAccountOfUser(User user) {
		// Same branching as onCreate, but with no bind prompt when the refreshed list is empty.
		userBindedMeterList = user.getMeterInfo();
		if (userBindedMeterList == null || userBindedMeterList.size() == 0) {
			showNoMeter();
		} else {
			noBindMeterIv.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			meterOperationMenu.setVisibility(View.VISIBLE);
			initData();
		}
	}


    public String subLongStr(String str) {
        // Strings of up to 8 characters are kept as they are; longer ones become the first 8 plus
        // "...", so an 11-character name shows 8 characters and three dots.
        if (str.length() > 8) {
            str = str.substring(0, 8) + "...";
        }
        return str;
    }

    /**
     * 获取物联表状态信息
     *
     * @param appMeterIds 以逗号分隔的物联表appMeterId
     */
    public void getIOTMetersInfo(String appMeterIds) {
        // Starts the status request for the comma-separated ids; results arrive in
        // onGetIotMetersSuccess or onGetIotMetersFail, and both build the pages.
        showWaiting();
        presenter.getIotMeters(appMeterIds);
        HashMap<String, String> map = new HashMap<>();
        map.put("appMeterIds", appMeterIds);
    }

    private void dealWithIOTMetersInfo(List<IotDetailInfoPojo> result) {
        // A non-empty result replaces the stored status list, while a null or empty one keeps the
        // previous list; the pages are built in both cases.
        if (result != null && result.size() != 0) {
            iOTMetersInfoPojoList = new ArrayList<>();
            iOTMetersInfoPojoList.addAll(result);
            setMeterAllInfos();
        } else
            setMeterAllInfos();
    }

    @Override
    public void onClick(View v) {
        // The left title button closes the screen; the right one opens the binding screen under
        // request code 1.
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.topMenuRightLL:
                startActivityForResult(new Intent(MeterManagerActivity.this, BindingMeterActivity.class), 1);
                break;
            default:
                break;
        }

    }

    /**
     * Drives the end-of-list toast. State 1 (dragging) sets the flag and state 2 (settling) clears
     * it. Returning to state 0 (idle) with the flag still set means the drag ended with no
     * settling phase, as when pulling past the first or last page, so the toast shows once.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            if (arg0 == 2) {
                isLast = false;
            } else if (arg0 == 0) {
                if (isLast) {
                    showToast("已经滑到头啦~");
                    isLast = false;
                }
            } else {
                isLast = true;
            }

        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            setIndicator(arg0);
            index = arg0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only records the flag; the refresh itself waits for the next onActivityResult.
     */
    public void onEventMainThread(final MeterBindEvent event) {
        isMeterRefresh = event.isMeterRefresh();
    }

}
