/*
 * Shows gas usage for one of the user's meters as swipeable chart pages, with day usage by
 * default, a toggle to month usage, and a popup for the ladder price. Startup runs onCreate,
 * initView, tellNetWork and then initData, which picks the meter from the "pos" intent extra and
 * requests day usage. Each usage response is cut into pages by fixGasDayDataList or
 * fixGasMonthDataList. The pages are cached per archives code in gasDayMap or gasMonthMap and then
 * drawn by showData into a new pager adapter. The fields mMeter and currentIsMonth are shared by
 * the click handlers and the network callbacks, and they decide which meter and which view a late
 * response may update.
 */
package com.cymevio.igas.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.fragment.GasRecordFragment;
import com.cymevio.igas.pojo.GasDataBean;
import com.cymevio.igas.pojo.ICLadderPriceListPojo;
import com.cymevio.igas.pojo.IOTLadderPriceListPojo;
import com.cymevio.igas.pojo.MeterInfoDetailPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.UseGasDetialPojo;
import com.cymevio.igas.pojo.UseGasInfoPojo;
import com.cymevio.igas.utils.GasDataSetUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.net.NetUtils;
import com.cymevio.igas.view.popupwindow.ChooseMeterPopupWindow;
import com.cymevio.igas.view.popupwindow.ShowPricePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handles its own clicks and receives the meter chosen in ChooseMeterPopupWindow through
 * OnItemOnclick.
 */
public class GasRecordActivity extends BaseActivity implements View.OnClickListener,
        ChooseMeterPopupWindow.UpdateUICallback {

    private final String TAG = this.getClass().getSimpleName();
    private TextView gasNoTxt;
    private ImageView noGasRecordIv, selectIv;
    private Button changeBox;
    private TextView gasNameTxt;
    private LinearLayout selectLayout, icNoUseIv;
    private ViewPager gasViewPaper;
    /**
     * Holds the pages built from the latest usage response; each successful day or month response
     * replaces it.
     */
    private ArrayList<GasDataBean> alreadyFixGasDataList = new ArrayList<GasDataBean>();
    private RelativeLayout contentLayout;
    private FragmentManager fm;
    /**
     * Created in initData and null before it; filled at most once per meter while that meter's
     * entry stays in isAlreadyAddData.
     */
    private Map<String, ArrayList<GasDataBean>> gasMonthMap = null;// key:archivesCode
    /**
     * Keyed by archives code. An entry is put just before a month request and removed when that
     * request fails, is discarded as stale or returns an error, so the next toggle requests again.
     */
    private Map<String, Boolean> isAlreadyAddData;
    /**
     * Overwritten on every day response, because each meter selection requests day data again.
     */
    private Map<String, ArrayList<GasDataBean>> gasDayMap = null; // key:archivesCode
    /**
     * The pages the current adapter reads; the anonymous adapter sees each reassignment made by
     * showData.
     */
    private ArrayList<GasDataBean> gasDataList = new ArrayList<GasDataBean>();
    /**
     * Also read by the month callback to drop a response that arrives after the user has switched
     * back to day view.
     */
    private boolean currentIsMonth = false;
    /**
     * Built once in initData from meterInfoList; if two meters share an archives code, the later
     * one wins.
     */
    private Map<String, String> meterToTypeMap = null; // key:archivescode,value:
    // type
    private MeterInfoPojo mMeter;
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private final int RECORD_NUM_FOR_DAY = 7;// 日用气每页显示数量
    private final int RECORD_NUM_FOR_MONTH = 6;// 月用气每页显示数量
    private ChooseMeterPopupWindow mPopupWindow;
    private View popupView;
    private List<MeterInfoPojo> meterInfoList;
    private ShowPricePopupWindow showPricePopupWindow;
    /**
     * Set by PageChangeListener to tell a drag that settles on another page from one that stops
     * without settling.
     */
    private boolean isLast = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_record);
        setTitle(getString(R.string.gasRecord));
        // Must run before tellNetWork, which changes the visibility of views that initView looks
        // up.
        initView();
        tellNetWork();
    }

    /**
     * Requires a non-null, non-empty meterInfoList, which tellNetWork checks before calling. The
     * "pos" extra, 0 by default, indexes the list from getMeterInfo(); a value outside that list
     * throws.
     */
    private void initData() {
        isAlreadyAddData = new HashMap<String, Boolean>();
        gasMonthMap = new HashMap<String, ArrayList<GasDataBean>>();
        gasDayMap = new HashMap<String, ArrayList<GasDataBean>>();
        meterToTypeMap = new HashMap<String, String>();
        for (int i = 0; i < meterInfoList.size(); i++) {
            meterToTypeMap.put(meterInfoList.get(i).getArchivesCode(),
                    meterInfoList.get(i).getGasmeterType());
        }

        final int pos = getIntent().getIntExtra("pos", 0);
        mMeter = myApplication.getUserRelatedInfo().getMeterInfo().get(pos);
        final TextView showPriceTxt = (TextView) findViewById(R.id.topMenuRightTv);// 默认显示
        showPriceTxt.setText("阶梯价");
        // The click listeners are only set here, so without network or meters the buttons do
        // nothing.
        showPriceTxt.setOnClickListener(this);
        changeBox.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        gasNameTxt.setText(mMeter.getName());
        gasNoTxt.setText("户号：" + mMeter.getArchivesCode());
        // Starts the request whose handler fills gasDayMap and draws the first pages.
        getDayGas(mMeter.getCompanyCode(), mMeter.getArchivesCode());
    }

    private void initView() {
        fm = getSupportFragmentManager();
        findViewById(R.id.topMenuLeftTv).setOnClickListener(this);
        selectLayout = (LinearLayout) findViewById(R.id.selectLayout);
        gasNameTxt = (TextView) findViewById(R.id.gasWatchName);
        gasNoTxt = (TextView) findViewById(R.id.businessId);
        selectIv = (ImageView) findViewById(R.id.selectIv);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        gasViewPaper = (ViewPager) findViewById(R.id.gasViewpager);
        // Added once, so the same listener keeps working for every adapter that showData sets
        // later.
        gasViewPaper.addOnPageChangeListener(new PageChangeListener());
        changeBox = (Button) findViewById(R.id.changeBtn);
        // This label matches the starting state, where currentIsMonth is false.
        changeBox.setText("切换成月用气");
        noGasRecordIv = (ImageView) findViewById(R.id.noGasRecordIv);
        icNoUseIv = (LinearLayout) findViewById(R.id.icNoUseIv);
    }

    /**
     * Leads to one of three screens: usage content when online with meters, the empty image when
     * online without meters, and the empty image plus an error toast when offline.
     */
    private void tellNetWork() {
        if (NetUtils.isConnected(this)) {// 网络OK
            meterInfoList = myApplication.getUserRelatedInfo().getMeterInfo();
            if (meterInfoList != null && meterInfoList.size() > 0) {
                noGasRecordIv.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                initData();
            } else {
                noGasRecordIv.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
            }

        } else {
            noGasRecordIv.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            showCommonErrToast();
        }
    }

    /**
     * Unlike getMonthGas, the callback makes no staleness check. The result is stored under
     * whatever mMeter holds when the response arrives.
     */
    public void getDayGas(String companyCode, String userNo) {
        final Map<String, String> property = new HashMap<String, String>();
        property.put("companyCode", companyCode);
        property.put("userNo", userNo);
        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/info/getDayUsage", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGetDayGas(response);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    /**
     * A missing responseCode becomes "" and takes the error branch; only "100000" parses the
     * result.
     */
    private void handlerGetDayGas(Object object) {
        dismissProgerssDialog();
        final JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            final JSONObject jb = (JSONObject) result.get("result");
            final UseGasInfoPojo useGasInfoPojo = JSON.toJavaObject(jb, UseGasInfoPojo.class);
            final List<UseGasDetialPojo> useGasDetialPojoList = useGasInfoPojo.getUsageDetail();
            alreadyFixGasDataList = fixGasDayDataList(useGasDetialPojoList);
            gasDayMap.put(mMeter.getArchivesCode(), alreadyFixGasDataList);
            // Passes currentIsMonth, so if the user has switched to month view meanwhile, showData
            // reads gasMonthMap instead of the day pages just stored.
            showData(mMeter.getArchivesCode(), currentIsMonth);
        } else {
            showAlertSingleDialog(result.getString("message"), false);
        }
    }

    /**
     * userNo is final so the callback can compare it with the meter that is current when the
     * response arrives.
     */
    public void getMonthGas(String companyCode, final String userNo) {
        final Map<String, String> property = new HashMap<String, String>();
        property.put("companyCode", companyCode);
        property.put("userNo", userNo);
        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/info/getMonthUsage", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                // Drops the response if the view is back on day or another meter is selected.
                // Removing the entry lets a later toggle request the month data again.
                if (!currentIsMonth || !userNo.equals(mMeter.getArchivesCode())) {
                    dismissProgerssDialog();
                    isAlreadyAddData.remove(userNo);
                    return;
                }
                handlerGetMonthGas(response);
            }

            @Override
            public void onException(Exception exp) {
                isAlreadyAddData.remove(userNo);
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    private void handlerGetMonthGas(Object object) {
        dismissProgerssDialog();
        final JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            final JSONObject jb = (JSONObject) result.get("result");
            final UseGasInfoPojo useGasInfoPojo = JSON.toJavaObject(jb, UseGasInfoPojo.class);
            final List<UseGasDetialPojo> useGasDetialPojoList = useGasInfoPojo.getUsageDetail();
            alreadyFixGasDataList = fixGasMonthDataList(useGasDetialPojoList);
            gasMonthMap.put(mMeter.getArchivesCode(), alreadyFixGasDataList);
            // Passes true rather than currentIsMonth; the callback has already checked that month
            // view is active.
            showData(mMeter.getArchivesCode(), true);
        } else {
            // Without this removal, later toggles for this meter would never request the month
            // data again.
            isAlreadyAddData.remove(mMeter.getArchivesCode());
            showAlertSingleDialog(result.getString("message"), false);
        }
    }

    /**
     * Only a meter whose type string equals "3" gets the chart pager; any other type hides the
     * content and shows icNoUseIv instead.
     */
    private void showData(final String archivesCode, final boolean isMonth) {
        // Turns animation on for the new pages; onPageScrolled turns it off again as soon as the
        // user scrolls.
        GasDataSetUtil.getUtils().setUseAnimation(true);
        final String meterType = meterToTypeMap.get(archivesCode);
        if (!"3".equals(meterType)) {
            contentLayout.setVisibility(View.GONE);
            icNoUseIv.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            icNoUseIv.setVisibility(View.GONE);
            if (isMonth) {
                gasDataList = gasMonthMap.get(archivesCode);
            } else {
                gasDataList = gasDayMap.get(archivesCode);
            }

            // The full page list goes to GasDataSetUtil, while each fragment is created with only
            // its page's gasId.
            GasDataSetUtil.setGasDataList(gasDataList);
            // A new adapter on every call discards the pages of the previous meter or view.
            gasViewPaper.setAdapter(new FragmentStatePagerAdapter(fm) {
                @Override
                public int getCount() {
                    return gasDataList == null ? 0 : gasDataList.size();
                }

                @Override
                public Fragment getItem(int pos) {
                    final UUID gasId = gasDataList.get(pos).getGasId();
                    return GasRecordFragment.newInstance(gasId);
                }
            });
            // Opens on the last page, which holds the last records of the server's list.
            gasViewPaper.setCurrentItem(gasDataList.size() - 1);
        }
    }

    /**
     * 截取数据 格式化用气记录
     */
    public ArrayList<GasDataBean> fixGasDayDataList(List<UseGasDetialPojo> useGasDetialPojoList) {
        // The page count rounds up, so a last partial page is built. For example, 20 records give
        // 2 pages of 7 and one page of 6. Fewer than 7 records give one page. The inner loop stops
        // at the end of the list.
        final int dayPageNum = (int) Math.ceil(useGasDetialPojoList.size()
                / (double) RECORD_NUM_FOR_DAY);
        final ArrayList<GasDataBean> datas = new ArrayList<GasDataBean>();
        for (int i = 0; i < dayPageNum; i++) {
            final GasDataBean gasDataBean = new GasDataBean();
            final ArrayList<String> dataList = new ArrayList<String>();
            final ArrayList<String> dateList = new ArrayList<String>();
            // For page i the indexes run from i*7 up to, but not including, the smaller of (i+1)*7
            // and the list size. With 20 records, page 2 takes indexes 14 to 19.
            for (int j = i * RECORD_NUM_FOR_DAY; j < Math.min((i + 1)
                    * RECORD_NUM_FOR_DAY, useGasDetialPojoList.size()); j++) {
                dataList.add(useGasDetialPojoList.get(j).getCycleTotalVolume());
                dateList.add(fixDay(useGasDetialPojoList.get(j).getReadingTime()));
            }
            gasDataBean.setDataList(dataList);
            gasDataBean.setDateList(dateList);
            // The DAY tag travels with the page to whatever reads the GasDataBean.
            gasDataBean.setGasType(GasDataBean.GasType.DAY);
            datas.add(gasDataBean);
        }
        return datas;
    }

    /**
     * 截取数据 格式化月用气记录
     */
    public ArrayList<GasDataBean> fixGasMonthDataList(List<UseGasDetialPojo> useGasDetialPojoList) {
        // Same rule as the day pages, with 6 per page. For example, 13 records give 3 pages, and
        // the last page holds 1 record.
        final int monthPageNum = (int) Math.ceil(useGasDetialPojoList.size()
                / (double) RECORD_NUM_FOR_MONTH);
        final ArrayList<GasDataBean> datas = new ArrayList<GasDataBean>();
        for (int i = 0; i < monthPageNum; i++) {
            final GasDataBean gasDataBean = new GasDataBean();
            final ArrayList<String> dataList = new ArrayList<String>();
            final ArrayList<String> dateList = new ArrayList<String>();
            // With 13 records, page 2 starts at index 12 and stops at 13, giving one entry.
            for (int j = i * RECORD_NUM_FOR_MONTH; j < Math.min((i + 1)
                    * RECORD_NUM_FOR_MONTH, useGasDetialPojoList.size()); j++) {
                dataList.add(useGasDetialPojoList.get(j).getCycleTotalVolume());
                dateList.add(fixMonth(useGasDetialPojoList.get(j).getReadingTime()));
            }
            gasDataBean.setDataList(dataList);
            gasDataBean.setDateList(dateList);
            gasDataBean.setGasType(GasDataBean.GasType.MONTH);
            datas.add(gasDataBean);
        }
        return datas;
    }

    /**
     * Keeps the five characters at indexes 5 to 9. A string shorter than 10 characters throws
     * StringIndexOutOfBoundsException.
     */
    public String fixDay(String data) {
        return data.subSequence(5, 10).toString();
    }

    private String fixMonth(final String data) {
        // Keeps the characters at indexes 5 and 6 and appends the suffix; the string needs at
        // least 7 characters.
        return data.subSequence(5, 7) + "月";
    }

    /**
     * IOT meters send archivesCode to one endpoint. Other meters send the same code as
     * householdNum, together with orgId, to another. The progress dialog is shown after the post
     * is queued, and both callback paths dismiss it.
     */
    private void getLadderPrice(final MeterInfoPojo meter, final boolean isIOT) {
        final Map<String, String> property = new HashMap<String, String>();
        String url = "";
        if (isIOT) {
            property.put("archivesCode", meter.getArchivesCode());
            url = "meter/ladderPrice/get";
        } else {
            property.put("householdNum", meter.getArchivesCode());
            property.put("orgId", meter.getCompanyId());
            url = "meter/price/get";
        }
        HttpUtil.post(url, property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGetLaddderPrice(response, meter, isIOT);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
        showProgressDialog(getString(R.string.common_loading));
    }

    /**
     * The dialog is dismissed first, even on the IOT path, where a second request follows without
     * its own dialog.
     */
    private void handlerGetLaddderPrice(Object object, final MeterInfoPojo meter, final boolean isIOT) {
        dismissProgerssDialog();
        final JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            // 显示阶梯价格
            if (isIOT) {
                final IOTLadderPriceListPojo iotLadderPriceListPojo = JSON.toJavaObject(
                        (JSONObject) result.get("result"), IOTLadderPriceListPojo.class);
                // The IOT price popup needs the meter's current price and volume, so it waits for
                // a second request keyed by appMeterId.
                getIOTMetersInfo(iotLadderPriceListPojo, meter.getAppMeterId());
            } else {
                final ICLadderPriceListPojo iCLadderPriceListPojo = JSON.toJavaObject(
                        (JSONObject) result.get("result"), ICLadderPriceListPojo.class);
                // The IC popup gets the IC ladder list and null for the IOT list. The numeric
                // fields are turned into strings by concatenation with "", and the last argument
                // is false.
                showPricePopupWindow = new ShowPricePopupWindow(this, iCLadderPriceListPojo
                        .getLadderPirce(), null, iCLadderPriceListPojo.getLimitAmount() + "",
                        iCLadderPriceListPojo.getIsUseLadder(), iCLadderPriceListPojo
                                .getCurPrice() + "", iCLadderPriceListPojo.getTotalUsageAmount()
                                + "", false);
                showPricePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
            }
        } else {
            showAlertSingleDialog(result.getString("message"), false);
        }
    }

    /**
     * Shows no progress dialog of its own; the one from getLadderPrice is already dismissed when
     * this runs.
     */
    public void getIOTMetersInfo(final IOTLadderPriceListPojo iotLadderPriceListPojo,
            String appMeterIds) {
        final Map<String, String> property = new HashMap<String, String>();
        property.put("appMeterIds", appMeterIds);
        HttpUtil.post("meter/iotDetailInfo/get", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                dealWithIOTMetersInfo(response, iotLadderPriceListPojo);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    /**
     * Only the first element of the result array is used. A null or empty array with a successful
     * code shows nothing.
     */
    private void dealWithIOTMetersInfo(Object object, final IOTLadderPriceListPojo iotLadderPriceListPojo) {
        final JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            final JSONArray ja = (JSONArray) result.get("result");
            if (ja != null && ja.size() > 0) {
                final MeterInfoDetailPojo meterInfoDetailPojo = JSON.toJavaObject(
                        (JSONObject) ja.get(0), MeterInfoDetailPojo.class);
                // The IOT popup gets the IOT ladder list and empty strings for the limit and
                // ladder flag fields. Price and volume come from the meter detail, and the last
                // argument is true.
                showPricePopupWindow = new ShowPricePopupWindow(this, null, iotLadderPriceListPojo
                        .getLadderPriceInfoPojos(), "", "", meterInfoDetailPojo.getCurPrice(),
                        meterInfoDetailPojo.getCycleTotalVolume(), true);
                showPricePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
            }
        } else {
            // Unlike the other error dialogs here, this one passes true.
            showAlertSingleDialog(result.getString("message"), true);
        }
    }

    /**
     * The parameter shadows the field, and the first line copies it in, so all later reads see the
     * new meter.
     */
    @Override
    public void OnItemOnclick(MeterInfoPojo mMeter) {
        this.mMeter = mMeter;
        // Shows the nickname when it is non-empty, otherwise the name.
        gasNameTxt.setText(TextUtils.isEmpty(mMeter.getNickName()) ? mMeter
                .getName() : mMeter.getNickName());
        gasNoTxt.setText("（户号：" + mMeter.getArchivesCode() + "）");
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // Every selection returns to day view and requests fresh day data. The month cache entries
        // of other meters are kept.
        currentIsMonth = false;
        changeBox.setText("切换成月用气");
        getDayGas(mMeter.getCompanyCode(), mMeter.getArchivesCode());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectLayout:
                // A new popup is built on each click from the current meter list, with the current
                // meter passed in.
                mPopupWindow = new ChooseMeterPopupWindow(this, myApplication
                        .getUserRelatedInfo().getMeterInfo(), mMeter);
                mPopupWindow.InitUI(this);
                mPopupWindow.showPopupWindow(view);
                break;
            case R.id.changeBtn:
                if (currentIsMonth) {
                    changeBox.setText("切换成月用气");
                    // Switching back to day uses the cached gasDayMap entry and makes no request.
                    showData(mMeter.getArchivesCode(), false);
                    currentIsMonth = false;
                } else {
                    changeBox.setText("切换成日用气");
                    // If a month request was already sent for this meter, the cached pages are
                    // reused. If that earlier request failed, its entry was cleared, so the month
                    // data is requested again.
                    if (isAlreadyAddData.containsKey(mMeter.getArchivesCode())) {
                        // 原来就有数据了，不用重新请求
                        if (isAlreadyAddData.get(mMeter.getArchivesCode())) {
                            showData(mMeter.getArchivesCode(), true);
                        }
                    } else {
                        // Put before the request is sent, so a second toggle while the request is
                        // in flight does not send another one.
                        isAlreadyAddData.put(mMeter.getArchivesCode(), true);
                        getMonthGas(mMeter.getCompanyCode(), mMeter.getArchivesCode());
                    }
                    // Set whether the month data came from the cache or was requested, so the
                    // month callback sees month view as active.
                    currentIsMonth = true;
                }
                break;
            case R.id.topMenuLeftTv:
                // Turns animation off before the activity closes.
                GasDataSetUtil.getUtils().setUseAnimation(false);
                finish();
                break;
            case R.id.topMenuRightTv:// 点击右边显示阶梯价的按钮
                MeterInfoPojo meter = null;
                // Only gates the request: the price query runs only when the current archives code
                // is in meterInfoList, and it then uses mMeter rather than the found entry.
                for (int i = 0; i < meterInfoList.size(); i++) {
                    if (meterInfoList.get(i).getArchivesCode()
                            .equals(mMeter.getArchivesCode())) {
                        meter = meterInfoList.get(i);
                        break;
                    }
                }
                if (meter != null) {
                    final String meterType = mMeter.getGasmeterType();
                    // IC meters use the non-IOT request and IOT meters the IOT one. The two
                    // SELTAZA types get a toast, and any other type does nothing.
                    if (MeterTypeEnum.METER_TYPE_ICMETER.code().equals(mMeter.getGasmeterType())) {
                        getLadderPrice(mMeter, false);
                    } else if (MeterTypeEnum.METER_TYPE_IOTMETER.code().equals(mMeter.getGasmeterType())) {
                        getLadderPrice(mMeter, true);
                    } else if (meterType.equals(MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER.code())
                            || meterType.equals(MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER.code())) {
                        showToast("该类表暂不支持查询~");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows an edge toast when a drag ends without the pager settling. DRAGGING sets isLast to
     * true, SETTLING sets it to false, and IDLE shows the toast only while it is still true. So
     * DRAGGING then IDLE shows the toast, while DRAGGING, SETTLING, IDLE only resets the flag.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            Log.d(TAG, "onPageScrollStateChanged" + arg0);
            if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
                isLast = false;
            } else {
                if (arg0 == ViewPager.SCROLL_STATE_IDLE && isLast) {
                    showToast("已经滑到头啦~");
                } else {
                    isLast = true;
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Runs on every scroll callback, so after any swipe the pages drawn next have
            // animation off until showData turns it on again.
            GasDataSetUtil.getUtils().setUseAnimation(false);
            Log.d(TAG, "onPageScrolled" + arg0 + "," + arg1 + "," + arg2);
        }

        @Override
        public void onPageSelected(int arg0) {
            Log.d(TAG, "onPageSelected" + arg0);
        }

    }

}
