/*
 * Shows the user's bound gas meters as swipeable pages, one per meter, and runs the per-meter
 * actions: pay or buy gas, manual reading, unbind, set as home display, and rename. When the
 * application's meter list is empty, it offers to bind: a lookup by city code and phone leads to a
 * binding screen. Otherwise initData asks the server for live IoT meter data when any IoT meters
 * exist, and then always calls setMeterAllInfos to build the pages. The field index tracks the
 * page shown, and every menu action and pay button reads it when clicked. Results from the binding
 * and rename screens come back through onActivityResult, which can reload the whole list from the
 * server.
 */
package com.cymevio.igas.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ext.SatelliteMenu;
import android.view.ext.SatelliteMenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.activity.seltaza.ManualMeterReadingActivity;
import com.cymevio.igas.activity.seltaza.PayConfirmMecActivity;
import com.cymevio.igas.adapter.ViewPagerAdapter;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.pojo.IotDetailInfoPojo;
import com.cymevio.igas.pojo.MeterAndUserPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.UserRelatedInfoPojo;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.view.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeterManagerActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;//新页的容器
    private ViewPagerAdapter adapter;//对应的适配器
    private List<View> listViews = null; //每个页面
    private View[] indicators; //小点
    private SatelliteMenu menu;// 点击弹出按钮
    private FrameLayout meterOperationMenu;
    private LinearLayout selectionPoint;
    private DialogUtil dialogUtil;
    private final String TAG = getClass().getSimpleName();
    // 记住点击pop menu时候的位置
    private int index = 0;
    private Intent intent;
    private String is_first = "0";
    /**
     * Meters bound to the user, in page order, so position i here is page i in the pager and dot i
     * in the indicator row.
     */
    private List<MeterInfoPojo> useGasBindMeterInfoPojoList;
    /**
     * Live readings for IoT meters, filled by dealWithIOTMetersInfo and searched by isSameMeter.
     * It stays null until a fetch returns a non-empty result, and a failed or empty fetch leaves
     * the previous contents in place.
     */
    private List<IotDetailInfoPojo> iOTMetersInfoPojoList;
    /**
     * Name text views gathered by setMeterAllInfos; onActivityResult looks one up by the current
     * page index to show a new nickname without rebuilding the pages.
     */
    private List<TextView> meterNameList;
    private String currentAppMeterId = "-1";
    private TextView addTxt;
    private LinearLayout noBindMeterIv;
    /**
     * Set to true when a drag starts and cleared when the pager settles onto a page, so it is
     * still true at idle only when a drag moved nowhere.
     */
    boolean isLast = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        dialogUtil = new DialogUtil();
        setContentView(R.layout.activity_meter_manage);
        setTitle(getString(R.string.meterManager));
        intent = getIntent();
        meterNameList = new ArrayList<TextView>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setPageMargin(5);
        meterOperationMenu = (FrameLayout) findViewById(R.id.meterOperationMenu);
        noBindMeterIv = (LinearLayout) findViewById(R.id.noBindMeterIv);
        findViewById(R.id.topMenuLeftTv).setOnClickListener(this);
        addTxt = (TextView) findViewById(R.id.topMenuRightTv);
        selectionPoint = (LinearLayout) findViewById(R.id.selectionPoint);
        addTxt.setText("添加");
        findViewById(R.id.topMenuRightLL).setOnClickListener(this);
        // The list is read from application state, not fetched, so this screen shows whatever the
        // last login or refresh stored there.
        useGasBindMeterInfoPojoList = myApplication.getUserRelatedInfo().getMeterInfo();
        // The pop-up menu is set up before the empty check, so it is wired even when the no-meter
        // view hides it.
        initpop();
        if ((useGasBindMeterInfoPojoList == null) || (useGasBindMeterInfoPojoList.size() == 0)) {
            showNoMeter();
            // The first button starts the lookup by city code and phone; the second leaves this
            // screen, since there is nothing to manage.
            dialogUtil.showDoubleAlertDialog(this, "您还没有绑表，是否去绑表？", "去绑表", "稍后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // 去绑表
                    getUserMeterInfo(getIntent().getStringExtra("cityCode"),
                                     myApplication.getUserRelatedInfo().getPhone());
                    dialogInterface.dismiss();
                }
            }, new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    dialogInterface.dismiss();
                    finish();
                }
            });
        } else {
            noBindMeterIv.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            meterOperationMenu.setVisibility(View.VISIBLE);
            initData();
        }
    }

    /**
     * 获取用户绑定的表信息
     */
    private void getUserMeterInfo(String cityCode, String mobile) {

        // Posts cityCode and the phone number; both are read from the intent and the user info by
        // the caller, and null values are put into the map as they are.
        Map<String, String> property = new HashMap<String, String>();
        property.put("cityCode", cityCode);
        property.put("mobile", mobile);
        HttpUtil.post("meter/info/getByMobile", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {

                dialogUtil.dismissProgerssDialog();
                dealWithUserMeterInfo(response);
            }

            @Override
            public void onException(Exception exp) {

                dialogUtil.dismissProgerssDialog();
                dialogUtil.showCommonErrToast(MeterManagerActivity.this);
                // When the lookup fails, the user is sent to the single-meter binding screen with
                // request code 1, the same path as an empty lookup result.
                startActivityForResult(new Intent(MeterManagerActivity.this, BindingMeterActivity.class), 1);
            }
        });
    }

    /**
     * Picks the binding screen from the lookup result. A success code with one or more records
     * opens the multi-meter chooser with the parsed list. A success code with no records, or any
     * other code, opens the plain binding screen.
     */
    private void dealWithUserMeterInfo(Object object) {
        dialogUtil.dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") != null) {
            responseCode = result.get("responseCode").toString();
        }
        // 成功
        if ("100000".equals(responseCode)) {
            // Each array element is converted to a MeterAndUserPojo. The list is passed as a
            // Serializable extra, so the receiving screen gets it as a serialized list.
            JSONArray ja = (JSONArray) result.get("result");
            if ((ja != null) && (ja.size() != 0)) {
                // 多表绑定
                List<MeterAndUserPojo> meterList = new ArrayList<MeterAndUserPojo>();
                for (int i = 0; i < ja.size(); i++) {
                    MeterAndUserPojo meterAndUserPojo =
                        JSON.toJavaObject((JSONObject) (JSONObject) ja.get(i), MeterAndUserPojo.class);
                    meterList.add(meterAndUserPojo);
                }

                Intent intent = new Intent(this, BindingMoreMeterActivity.class);
                intent.putExtra("MeterList", (Serializable) meterList);
                // Request code 0 is used here, and onActivityResult handles only code 1 itself, so
                // this return reaches only the refresh-flag branch.
                startActivityForResult(intent, 0);
            } else {
                // 没有绑定手机号信息
                startActivityForResult(new Intent(this, BindingMeterActivity.class), 1);
            }
        } else {
            // On a non-success code the empty-state view is shown again before the binding screen
            // opens.
            noBindMeterIv.setVisibility(View.VISIBLE);
            startActivityForResult(new Intent(this, BindingMeterActivity.class), 1);
        }
    }

    /**
     * 显示无数据时候的界面
     */
    private void showNoMeter() {

        noBindMeterIv.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        meterOperationMenu.setVisibility(View.GONE);
    }

    // 初始化方法
    public void initData() {
        // A new page list is made each time, so a reload after onActivityResult starts from an
        // empty set of pages.
        listViews = new ArrayList<View>();
        SharedPreferences share = getSharedPreferences("STATE", MODE_PRIVATE);
        is_first = share.getString("ISFIRST", "0");
        // The STATE preference "ISFIRST" defaults to "0". The first pass writes "1" with commit,
        // so the swipe hint can appear at most once per install, and only if more than one meter
        // is bound at that moment.
        if ("0".equals(is_first)) {// 如果为否则说明是第一次登陆
            is_first = "1";
            SharedPreferences.Editor edit = share.edit();
            edit.putString("ISFIRST", is_first);
            edit.commit();
            // 设置别人绑定的气表可以滑动查看
            if (useGasBindMeterInfoPojoList != null && useGasBindMeterInfoPojoList.size() > 1) {
                showGuideToast("滑动可查看其他绑定燃气表");
            }
        }
        // Page building is deferred to getMeterInfos, which calls setMeterAllInfos either right
        // away or after the IoT request returns.
        getMeterInfos();
    }

    /**
     * 设置所有列表的所有信息
     */
    private void setMeterAllInfos() {
        // Rebuilds every page from useGasBindMeterInfoPojoList and then attaches a new adapter and
        // dot row. It runs after every IoT fetch outcome, so pages always appear even when live
        // data is missing.
        listViews.clear();
        for (int i = 0; i < useGasBindMeterInfoPojoList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_meter_manage_item, null);
            ImageView meterPic = (ImageView) view.findViewById(R.id.meterPic);
            MeterInfoPojo meterInfoPojo = useGasBindMeterInfoPojoList.get(i);
            ImageView valve = (ImageView) view.findViewById(R.id.valve);
            ImageView meterElectric = (ImageView) view.findViewById(R.id.meterElectric);
            TextView balance = (TextView) view.findViewById(R.id.balance);
            TextView meterName = (TextView) view.findViewById(R.id.meterName);
            meterName.setVisibility(View.VISIBLE);
            // The type code selects the icon, the valve and battery icons, the pay action and the
            // manual-reading button. A code that matches none of the branches keeps the layout's
            // defaults and gets no pay click handler.
            MeterTypeEnum meterTypeEnum = MeterTypeEnum.ofCode(meterInfoPojo.getGasmeterType());
            // 物联网表
            if (MeterTypeEnum.METER_TYPE_IOTMETER == meterTypeEnum) {
                meterPic.setImageResource(R.mipmap.things_icon);
                valve.setVisibility(View.VISIBLE);
                meterElectric.setVisibility(View.VISIBLE);
            }
            else if ((MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER == meterTypeEnum)
                || (MeterTypeEnum.METER_TYPE_ICMETER == meterTypeEnum)) {
                meterPic.setImageResource(R.mipmap.ic_icon);

                // 不显示阀门和电量图标
                valve.setVisibility(View.GONE);
                meterElectric.setVisibility(View.GONE);
                balance.setText("该类型表暂不支持余额查询");
            }
            // 机械表
            else if (MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER == meterTypeEnum) {
                meterPic.setImageResource(R.mipmap.mechanical_meter);
                // 不显示阀门和电量图标
                valve.setVisibility(View.GONE);
                meterElectric.setVisibility(View.GONE);
                balance.setText("该类型表暂不支持余额查询");
            }
            // 燃气表昵称
            meterName.setText(TextUtils.isEmpty(meterInfoPojo.getNickName()) ? meterInfoPojo.getName()
                                                                            : meterInfoPojo.getNickName());

            // Each call appends to this list without clearing it first.
            meterNameList.add(meterName);

            // Each detail row is hidden when its value is empty, so the card shows only the fields
            // the server filled.
            tellViewEmpty(view, R.id.archivesCodeLayout, meterInfoPojo.getArchivesCode(), R.id.archivesCode);
            tellViewEmpty(view, R.id.userNameLayout, meterInfoPojo.getName(), R.id.userName);
            tellViewEmpty(view, R.id.mobileNumLayout, meterInfoPojo.getHouseholderPhone(), R.id.mobileNum);
            tellViewEmpty(view, R.id.companyNameLayout, meterInfoPojo.getCompanyName(), R.id.companyName);
            tellViewEmpty(view, R.id.dateLayout, meterInfoPojo.getAccountOpenTime(), R.id.date);
            tellViewEmpty(view, R.id.meterNoLayout, meterInfoPojo.getMeterNo(), R.id.meterNo);
            tellViewEmpty(view, R.id.addressLayout, meterInfoPojo.getAddress(), R.id.address);
            TextView meterType = (TextView) view.findViewById(R.id.meterType);
            LinearLayout meterTypeLayout = (LinearLayout) view.findViewById(R.id.meterTypeLayout);
            LinearLayout payment_ll = (LinearLayout) view.findViewById(R.id.paymentLL);
            ImageView payTxt = (ImageView) view.findViewById(R.id.payTxt);
            // Looks for live data by appMeterId. A match is applied to any meter type, but the
            // balance text is replaced only for IoT meters.
            int position = isSameMeter(meterInfoPojo.getAppMeterId());
            if (position >= 0) {
                // 更新物联网表相关信息
                IotDetailInfoPojo iotDetailInfoPojo = iOTMetersInfoPojoList.get(position);
                if (MeterTypeEnum.METER_TYPE_IOTMETER == meterTypeEnum) {
                    balance.setText("余额：" + iotDetailInfoPojo.getBalance() + "元");
                }
                // Valve status "0" shows the closed icon and "1" the open one; any other value
                // leaves the layout's default image.
                if ("0".equals(iotDetailInfoPojo.getValveStatus())) {// 表示关
                    valve.setImageResource(R.mipmap.valve_off);
                } else if ("1".equals(iotDetailInfoPojo.getValveStatus())) {// 表示开
                    valve.setImageResource(R.mipmap.valve_on);
                }
                String voltageStr = iotDetailInfoPojo.getVoltage();
                if (!TextUtils.isEmpty(voltageStr)) {
                    // Float.valueOf throws on text that is not a number. For example, 5.2 or below
                    // shows the low icon, 5.5 shows the half icon, and 6.0 or above shows the full
                    // icon.
                    float voltage = Float.valueOf(voltageStr);
                    if (voltage <= 5.2) {// 电量不足
                        meterElectric.setImageResource(R.mipmap.electric_lack);
                    } else if (voltage < 6.0) {// 电量一半
                        meterElectric.setImageResource(R.mipmap.electric_half);
                    } else if (voltage >= 6.0) {// 电量满了
                        meterElectric.setImageResource(R.mipmap.electric_full);
                    }
                }
            }
            // This plain mechanical type sets its label and pay icon but gets no click listener,
            // unlike the four branches below.
            if (MeterTypeEnum.METER_TYPE_MECMETER == meterTypeEnum) {
                meterTypeLayout.setVisibility(View.VISIBLE);
                meterType.setText(meterTypeEnum.payTxt());
                payTxt.setImageResource(R.mipmap.metermanage_pay);
            }
            if (MeterTypeEnum.METER_TYPE_ICMETER == meterTypeEnum) {
                meterTypeLayout.setVisibility(View.VISIBLE);
                meterType.setText(meterTypeEnum.payTxt());
                payTxt.setImageResource(R.mipmap.metermanage_buygas);
                // The handler passes the field index rather than the loop counter, so the extra
                // "pos" is the page shown at click time.
                payment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent payIntent = new Intent();
                        payIntent.setClass(MeterManagerActivity.this, PayConfirmICActivity.class);
                        payIntent.putExtra("pos", index);
                        startActivity(payIntent);
                    }
                });
            } else if (MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER == meterTypeEnum) {
                meterTypeLayout.setVisibility(View.VISIBLE);
                meterType.setText(meterTypeEnum.payTxt());
                payTxt.setImageResource(R.mipmap.metermanage_buygas);
                payment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent payIntent = new Intent();
                        payIntent.setClass(MeterManagerActivity.this,
                                           com.cymevio.igas.activity.seltaza.PayConfirmICActivity.class);
                        payIntent.putExtra("pos", index);
                        startActivity(payIntent);
                    }
                });
            } else if (MeterTypeEnum.METER_TYPE_IOTMETER == meterTypeEnum) {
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
            } else if (MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER == meterTypeEnum) {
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
            // 机械表可以手动抄表
            TextView readByMyselfBtn = (TextView) view.findViewById(R.id.readByMyselfBtn);
            // Only SELTAZA mechanical meters offer manual reading; the button is hidden for every
            // other type.
            if (MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER == meterTypeEnum) {
                readByMyselfBtn.setVisibility(View.VISIBLE);
                // 下划线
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

        // 填充适配器
        adapter = new ViewPagerAdapter(listViews);
        // A fresh adapter and page listener are attached on each rebuild, so each reload adds one
        // more PageChangeListener to the same pager.
        viewPager.setAdapter(adapter);
        // 绑定回调
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // 初始化选择点
        initSelectPoint(); // 初始化选择点
        // The page to open comes from the caller's "pos" extra and defaults to 0. index is read
        // back from the pager so it matches whatever position the pager accepted.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
        index = viewPager.getCurrentItem();
        adapter.notifyDataSetChanged();
        setIndicator(getIntent().getIntExtra("pos", 0));
    }

    /* 初始化选择点 */
    private void initSelectPoint() {
        selectionPoint.removeAllViews();//先把selectionPoint上所有的控件清空
        // Builds one dot per bound meter, so the dot array length always equals the meter list
        // size at the time of the call.
        indicators = new View[useGasBindMeterInfoPojoList.size()];
        for (int i = 0; i < useGasBindMeterInfoPojoList.size(); i++) {
            View view =
                LayoutInflater.from(this).inflate(R.layout.include_home_cycle_viewpager_indicator, null);
            indicators[i] = (TextView) view.findViewById(R.id.textIndicator);
            selectionPoint.addView(view);
        }
    }

    /* 设置当前显示的位置 */
    private void setIndicator(int selectedPosition) {
        // Clears every dot first. A position at or beyond the dot count leaves all dots unpressed
        // instead of indexing past the array.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.mipmap.circleunpressed);
        }
        // 防止数组下标越界
        if (indicators.length > selectedPosition) {
            indicators[selectedPosition].setBackgroundResource(R.mipmap.circlepressed);
        }
    }

    /**
     * 是否显示
     */
    private void tellViewEmpty(View view, int layoutResourse, String str, int textResourse) {
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the whole row
        // and not just its text.
        if (TextUtils.isEmpty(str)) {
            view.findViewById(layoutResourse).setVisibility(View.GONE);
        } else {
            view.findViewById(layoutResourse).setVisibility(View.VISIBLE);
            TextView textView = (TextView) view.findViewById(textResourse);
            textView.setText(str);
        }
    }

    /**
     * 返回匹配的物联网表下标，不匹配返回-1
     */
    private int isSameMeter(String appMeterId) {
        // Returns the first match in list order. With a null or empty list, every meter gets -1
        // and so shows no live data.
        if ((iOTMetersInfoPojoList != null) && (iOTMetersInfoPojoList.size() > 0)) {
            for (int i = 0; i < iOTMetersInfoPojoList.size(); i++) {
                if (iOTMetersInfoPojoList.get(i).getAppMeterId().equals(appMeterId)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * 页面切换监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

            // The values are the ViewPager scroll states: 1 is dragging, 2 is settling and 0 is
            // idle. A drag on the first or last page never settles, so it reaches idle with isLast
            // still true and shows the edge toast once.
            if (state == 2) {
                isLast = false;
            } else if (state == 0) {
                if (isLast) {
                    showToast("已经滑到头啦~");
                    isLast = false;
                }
            } else {
                isLast = true;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {

            // Moves the highlighted dot and records the page, which all later menu and pay actions
            // read through index.
            setIndicator(position);
            index = position;// 假如说有两个表，放目的就是为了可以区分选择的是第几个表
        }
    }

    private void getMeterInfos() {

        // Collects the ids of IoT meters only, each with a comma in front. For example, two IoT
        // meters with ids 7 and 9 give ",7,9".
        String appMeterIdsStr = "";
        for (int i = 0; i < useGasBindMeterInfoPojoList.size(); i++) {
            if (MeterTypeEnum.METER_TYPE_IOTMETER.code().equals(useGasBindMeterInfoPojoList.get(i).getGasmeterType())) {
                appMeterIdsStr += ("," + useGasBindMeterInfoPojoList.get(i).getAppMeterId());
            }
        }
        // Drops everything up to the first comma, so ",7,9" becomes "7,9". With no IoT meters the
        // string is "", indexOf gives -1, substring(0) keeps "", and the pages are built without a
        // request.
        String newStr = appMeterIdsStr.substring(appMeterIdsStr.indexOf(",") + 1);
        if (!TextUtils.isEmpty(newStr)) {
            getIOTMetersInfo(newStr);
        } else {
            setMeterAllInfos();
        }
    }

    /**
     * 解绑当前燃气表
     */
    public void unBindedMeters() {

        Map<String, String> property = new HashMap<String, String>();
        // The id is taken from the application's meter list at the current index, so this list and
        // the pages must share one order.
        String appMeterId =
            ((MeterInfoPojo) myApplication.getUserRelatedInfo().getMeterInfo().get(index)).getAppMeterId();
        property.put("userId", myApplication.getUserRelatedInfo().getUserId());
        property.put("appMeterId", appMeterId);

        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/info/unbind", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {

                handlerGetUnbindedMeters(response);
            }

            @Override
            public void onException(Exception exp) {

                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    // meter/info/unbind 返回结果处理
    private void handlerGetUnbindedMeters(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") != null) {
            responseCode = result.get("responseCode").toString();
        }
        // 成功
        if ("100000".equals(responseCode)) {
            showToast("燃气表解绑成功！");
            // 通知其他页面需要刷新
            GoldUtil.getGoldUtils().setNeedRefresh(true);

            // When more than one page remains, the meter and its page are removed in place.
            // listViews is the same list object that was passed to the adapter's constructor, and
            // notifyDataSetChanged is called afterward.
            if (listViews.size() > 1) {
                myApplication.getUserRelatedInfo().getMeterInfo().remove(index);
                listViews.remove(index);
                // Keeps index on a page that still exists. For example, removing page 2 of three
                // leaves two pages, so index becomes 1; removing an earlier page keeps index
                // unchanged.
                if (index == listViews.size()) {
                    index--;
                }

                adapter.notifyDataSetChanged();
                initSelectPoint();
                setIndicator(index);
            } else {
                // Unbinding the only meter leaves nothing to show, so the screen goes to the home
                // screen and closes.
                myApplication.getUserRelatedInfo().getMeterInfo().remove(index);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        } else {
            showCommonErrToast();
        }
    }

    /**
     * 设置默认表meter/setDefualt
     */
    private void setDefualt() {

        Map<String, String> property = new HashMap<String, String>();
        property.put("userId", myApplication.getUserRelatedInfo().getUserId());
        // Sends the meter on the current page. A success only shows a toast, and no local list or
        // view is changed.
        property.put("appMeterId", useGasBindMeterInfoPojoList.get(index).getAppMeterId());

        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/setDefualt", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {

                handlerSetDefualt(response);
            }

            @Override
            public void onException(Exception exp) {

                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    private void handlerSetDefualt(Object object) {

        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") != null) {
            responseCode = result.get("responseCode").toString();
        }
        // 成功
        if ("100000".equals(responseCode)) {
            showToast("设置首页显示成功");
        } else {
            showCommonErrToast();
        }
    }

    /**
     * 实现点击弹出功能
     */
    private void initpop() {
        menu = (SatelliteMenu) findViewById(R.id.menu2);
        // Existing children are removed before the three items are added, so calling this again
        // does not duplicate them.
        menu.removeAllViews();
        List<SatelliteMenuItem> items = new ArrayList<SatelliteMenuItem>();
        items.add(new SatelliteMenuItem(1, R.mipmap.delete));//删除
        items.add(new SatelliteMenuItem(2, R.mipmap.home));//设为首页显示
        items.add(new SatelliteMenuItem(3, R.mipmap.remark));
        menu.addItems(items);
        menu.setOnItemClickedListener(new SatelliteMenu.SateliteClickedListener() {
            @Override
            public void eventOccured(int id) {
                Log.i("sat", "Clicked on " + id);
                // Item ids match those given to SatelliteMenuItem above: 1 unbinds after a
                // confirm, 2 sets the default meter, and 3 opens the rename screen.
                switch (id) {
                    // 删除表
                    case 1:
                        showDoubleAlertDialog("确定要删除该燃气表吗？", "取消", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                arg0.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                unBindedMeters();
                                arg0.dismiss();
                            }
                        });
                        break;

                    // 修改主表
                    case 2:
                        // The refresh flag is set as soon as the request starts, before the
                        // server's answer, so other screens are marked for refresh even if it
                        // fails.
                        setDefualt();
                        // 通知其他页面需要刷新
                        GoldUtil.getGoldUtils().setNeedRefresh(true);
                        break;

                    // 备注燃气表名称
                    case 3:
                        // Passes the current nickname, the owner's name, the id and the position
                        // so the rename screen can show and save them.
                        Intent intent = new Intent(MeterManagerActivity.this, EditNoteActivity.class);
                        intent.putExtra("MeterName",
                                        useGasBindMeterInfoPojoList.get(index).getNickName());
                        intent.putExtra("Name", useGasBindMeterInfoPojoList.get(index).getName());
                        intent.putExtra("appMeterId",
                                        useGasBindMeterInfoPojoList.get(index).getAppMeterId());
                        intent.putExtra("pos", index);
                        // The rename screen is started with request code 1, which the branch for
                        // code 1 in onActivityResult handles.
                        startActivityForResult(intent, 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the code used for the binding screens. The rename screen is also started
        // with code 1, so this branch receives its result. data is used without a null
        // check, so any RESULT_OK on code 1 needs a Bundle carrying "newName".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String newName = data.getStringExtra("newName");
            useGasBindMeterInfoPojoList.get(index).setNickName(newName);
            // An empty or null new name falls back to the owner name. Both are cut by subLongStr
            // to at most eight characters plus "...".
            meterNameList.get(index).setText(((newName != null) && !"".equals(newName)) ? subLongStr(newName)
                                                                                       : subLongStr(useGasBindMeterInfoPojoList.get(index).getName()));
            adapter.notifyDataSetChanged();
        }
        // Runs for any request code and result once another screen has set the meter-refresh flag.
        // The flag is cleared after the reload starts, so one flag causes one reload.
        if (GoldUtil.getGoldUtils().isMeterRefresh()) {
            // 显示界面
            noBindMeterIv.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            meterOperationMenu.setVisibility(View.VISIBLE);
            //获取用户燃气表数据
            saveUserId();
            // 修改状态
            GoldUtil.getGoldUtils().setIsMeterRefresh(false);
        }
    }

    /**
     * 获取用户燃气表及账户信息
     */
    public void saveUserId() {

        Map<String, String> property = new HashMap<String, String>();
        // With no user info or user id, the request cannot be built, so the user is sent to log in
        // again. The STATE preferences are written before the login screen opens.
        if ((myApplication.getUserRelatedInfo() == null)
            || (myApplication.getUserRelatedInfo().getUserId() == null)) {
            showAlertSingleDialog(myApplication.getString(R.string.register_again),
                                  new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                    // 重新登录
                    SharedPreferences share = getSharedPreferences("STATE", MODE_PRIVATE);
                    SharedPreferences.Editor edit = share.edit();
                    edit.putString("LoginState", "0");
                    edit.putInt("MeterState", 1);
                    edit.commit();
                    arg0.dismiss();
                    startActivity(new Intent(MeterManagerActivity.this, LoginActivity.class));
                    finish();
                }
            });
            return;
        }

        // The response replaces the application's user info as a whole, including its meter list.
        showProgressDialog(getString(R.string.common_loading));
        // 参数
        property.put("userId", myApplication.getUserRelatedInfo().getUserId());
        HttpUtil.post("user/getMeterAndAccountOfUser", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {

                handlerGetMeterAndAccountOfUser(response);
            }

            @Override
            public void onException(Exception exp) {

                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    private void handlerGetMeterAndAccountOfUser(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") != null) {
            responseCode = result.get("responseCode").toString();
        }
        // 成功
        if ("100000".equals(responseCode)) {
            // The result object is converted into UserRelatedInfoPojo and stored on the
            // application, so every screen reading it sees the new meters.
            UserRelatedInfoPojo user =
                JSON.toJavaObject((JSONObject) result.get("result"), UserRelatedInfoPojo.class);
            myApplication.setUserRelatedInfo(user);
            // The field is re-read from the new user info, so later page building and index
            // lookups use the reloaded list.
            useGasBindMeterInfoPojoList = myApplication.getUserRelatedInfo().getMeterInfo();

            if ((useGasBindMeterInfoPojoList == null) || (useGasBindMeterInfoPojoList.size() == 0)) {
                showNoMeter();
            } else {
                noBindMeterIv.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                meterOperationMenu.setVisibility(View.VISIBLE);
                initData();
            }
        } else {
            // The message from the response is read into errMsg here, but the dialog shown is the
            // common error dialog.
            String errMsg = myApplication.getString(R.string.common_error);
            if (result.get("message") != null) {
                errMsg = result.get("message").toString();
            }
            showCommonErrDialog();
        }
    }

    public String subLongStr(String str) {

        // Strings longer than eight characters keep their first eight and gain "...". For example,
        // "ABCDEFGHIJ" becomes "ABCDEFGH...", and shorter strings are returned unchanged.
        if (str.length() > 8) {
            return str.substring(0, 8) + "...";
        }
        return str;
    }

    /**
     * 获取物联网燃气表最新数据
     */
    public void getIOTMetersInfo(String appMeterIds) {

        Map<String, String> property = new HashMap<String, String>();

        // appMeterIds is the comma-joined id list built by getMeterInfos, so a single request
        // covers every IoT meter.
        property.put("appMeterIds", appMeterIds);

        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/iotDetailInfo/get", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {

                dealWithIOTMetersInfo(response);
            }

            @Override
            public void onException(Exception exp) {
                // When the request fails, the pages are still built, using whatever IoT list is
                // already held.
                setMeterAllInfos();
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    private void dealWithIOTMetersInfo(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") != null) {
            responseCode = result.get("responseCode").toString();
        }
        // 成功
        if ("100000".equals(responseCode)) {
            JSONArray ja = (JSONArray) result.get("result");
            if ((ja != null) && (ja.size() != 0)) {
                // The list is replaced only when the server returns data. Every branch of this
                // handler ends by building the pages.
                iOTMetersInfoPojoList = new ArrayList<IotDetailInfoPojo>();
                for (int i = 0; i < ja.size(); i++) {
                    IotDetailInfoPojo iotDetailInfoPojo =
                        JSON.toJavaObject((JSONObject) (JSONObject) ja.get(i), IotDetailInfoPojo.class);
                    iOTMetersInfoPojoList.add(iotDetailInfoPojo);
                }
                setMeterAllInfos();
            } else {
                setMeterAllInfos();
            }
        } else {
            // Pages are built before the server's message is shown, so the dialog appears over a
            // filled screen.
            setMeterAllInfos();
            showAlertSingleDialog(result.getString("message"), false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftTv:
                finish();
                break;
            case R.id.topMenuRightLL:
                // Adding a meter uses request code 1, the same code as the binding screens, so a
                // RESULT_OK from it goes through the rename branch in onActivityResult.
                startActivityForResult(new Intent(this, BindingMeterActivity.class), 1);
                break;

            default:
                break;
        }

    }
}
