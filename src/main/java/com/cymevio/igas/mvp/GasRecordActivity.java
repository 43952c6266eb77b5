/*
 * Shows a gas meter's usage history as swipeable chart pages, and its ladder price on demand.
 * onCreate injects the presenter and finds the views. When the device is online and the user has
 * at least one meter, it picks a meter and asks the presenter for day usage. The View callbacks
 * receive the results, split the readings into pages of 7 days or 6 months, cache them per archive
 * code, and pass them to showData for the ViewPager. Choosing another meter in
 * ChooseMeterPopupWindow, or toggling between day and month, repeats this request-then-show path.
 * The price lookup branches on meter type; IoT meters take two chained requests before the popup
 * appears.
 */
package com.cymevio.igas.mvp;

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

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.ICLadderPriceList;
import com.cymevio.igas.data.model.IOTLadderPriceList;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.fragment.GasRecordFragment;
import com.cymevio.igas.pojo.GasDataBean;
import com.cymevio.igas.pojo.IotDetailInfoPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.UseGasDetialPojo;
import com.cymevio.igas.pojo.UseGasInfoPojo;
import com.cymevio.igas.utils.GasDataSetUtil;
import com.cymevio.igas.utils.net.NetUtils;
import com.cymevio.igas.view.popupwindow.ChooseMeterPopupWindow;
import com.cymevio.igas.view.popupwindow.ShowPricePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * 用气记录
 */
public class GasRecordActivity extends TitleMVPBaseActivity implements View.OnClickListener, ChooseMeterPopupWindow.UpdateUICallback, GasRecordPresenter.View {
    private final String TAG = getClass().getSimpleName();
    /**
     * Meter list read from the user in tellNetWork. Both initData's type map and the price
     * button's lookup use this snapshot.
     */
    private List<MeterInfoPojo> meterInfoList;
    @Inject
    public GasRecordPresenter presenter;
    private FragmentManager fm;
    private Button changeBox;
    private TextView gasNameTxt;
    private TextView gasNoTxt;
    private ImageView selectIv;
    private RelativeLayout contentLayout;
    private ImageView noGasRecordIv;
    private LinearLayout selectLayout;
    private ViewPager gasViewPaper;
    private LinearLayout icNoUseIv;
    private MeterInfoPojo mMeter;
    private ArrayList<GasDataBean> alreadyFixGasDataList = new ArrayList<>();
    /**
     * Per-archive-code caches of built pages. Both stay null until initData runs, which happens
     * only when online with at least one meter.
     */
    private Map<String, ArrayList<GasDataBean>> gasMonthMap = null;
    private Map<String, ArrayList<GasDataBean>> gasDayMap = null;
    /**
     * The pager adapter reads this field directly, so it always counts and pages whatever showData
     * assigned last.
     */
    private ArrayList<GasDataBean> gasDataList = new ArrayList<>();
    private final int RECORD_NUM_FOR_DAY = 7;
    private final int RECORD_NUM_FOR_MONTH = 6;
    /**
     * True while the month view is shown. The toggle button's label names the opposite mode.
     */
    private boolean currentIsMonth = false;
    /**
     * Maps archive code to meter type code. It is built once in initData, and showData uses it to
     * decide whether a meter gets charts.
     */
    private Map<String, String> meterToTypeMap = null;
    private List<Map<String, Object>> items = new ArrayList<>();
    /**
     * Scroll-state flag for PageChangeListener: false once a settle animation starts, true
     * otherwise.
     */
    private boolean isLast = true;
    private ChooseMeterPopupWindow mPopupWindow;
    private ShowPricePopupWindow showPricePopupWindow;
    private View popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_record);
        // register and tellNetWork both use presenter, so injection must fill the field before
        // them.
        DaggerGasRecordComponent.builder().repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent()).gasRecordPresenterModule(new GasRecordPresenterModule(this)).build().inject(this);
        register(presenter);
        setTitle(getString(R.string.gasRecord));
        // Views must be found before tellNetWork, which toggles their visibility and, through
        // initData, attaches listeners to them.
        initView();
        tellNetWork();
    }

    private void initData() {
        gasMonthMap = new HashMap<String, ArrayList<GasDataBean>>();
        gasDayMap = new HashMap<String, ArrayList<GasDataBean>>();
        meterToTypeMap = new HashMap<String, String>();
        for (int i = 0; i < meterInfoList.size(); i++) {
            meterToTypeMap.put(meterInfoList.get(i).getArchivesCode(), meterInfoList.get(i).getGasmeterType());
        }

        // The "pos" extra indexes the user's meter list and defaults to 0; an index outside the
        // list throws.
        mMeter = presenter.getUser().getMeterInfo().get(getIntent().getIntExtra("pos", 0));

        TextView showPriceTxt = (TextView) findViewById(R.id.topMenuRightTv);
        showPriceTxt.setText("阶梯价");
        showPriceTxt.setOnClickListener(this);
        // The toggle and the meter selector get listeners only here, so with no network or no
        // meters they never respond.
        changeBox.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        gasNameTxt.setText(TextUtils.isEmpty(mMeter.getNickName()) ? mMeter.getName() : mMeter.getNickName());
        gasNoTxt.setText("户号：" + mMeter.getArchivesCode());
        // Day view is the starting mode, matching the initial false of currentIsMonth.
        getDayGas(mMeter.getCompanyCode(), mMeter.getArchivesCode());
    }

    private void initView() {
        fm = getSupportFragmentManager();
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        selectLayout = (LinearLayout) findViewById(R.id.selectLayout);
        gasNameTxt = (TextView) findViewById(R.id.gasWatchName);
        gasNoTxt = (TextView) findViewById(R.id.businessId);
        selectIv = (ImageView) findViewById(R.id.selectIv);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        gasViewPaper = (ViewPager) findViewById(R.id.gasViewpager);
        gasViewPaper.addOnPageChangeListener(new PageChangeListener());
        changeBox = (Button) findViewById(R.id.changeBtn);
        changeBox.setText("切换成月用气");
        noGasRecordIv = (ImageView) findViewById(R.id.noGasRecordIv);
        icNoUseIv = (LinearLayout) findViewById(R.id.icNoUseIv);
    }

    private void tellNetWork() {
        // When offline or without meters, the empty-state image replaces the chart area and no
        // data is requested.
        if (NetUtils.isConnected(this)) {
            meterInfoList = presenter.getUser().getMeterInfo();
            if (meterInfoList == null || meterInfoList.size() == 0) {
                noGasRecordIv.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
            } else {
                noGasRecordIv.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                initData();
            }
        } else {
            noGasRecordIv.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            showNetworkErrorToast();
        }
    }

    public void getDayGas(String companyCode, String userNo) {
        // The waiting state opens before the request; onGetDayGas is the callback that builds
        // pages from a day result.
        showWaiting();
        presenter.getDayUsage(companyCode, userNo);
    }

    public void getMonthGas(String companyCode, String userNo) {
        showWaiting();
        presenter.getMonthUsage(companyCode, userNo);
    }

    private void showData(String archivesCode, boolean isMonth) {
        // Animation is switched on for the newly shown pages. PageChangeListener.onPageScrolled
        // and the back button switch it off again.
        GasDataSetUtil.getUtils().setUseAnimation(true);
        String meterType = meterToTypeMap.get(archivesCode);
        // Only type code "3" gets the pager. Any other code, or an archive code missing from
        // meterToTypeMap (which gives null), shows icNoUseIv instead.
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
            // The same list goes to GasDataSetUtil and to the adapter below, so both work from one
            // page list.
            GasDataSetUtil.setGasDataList(gasDataList);
            // A fresh adapter is set on every call, so the pager rebuilds its pages from the newly
            // chosen list.
            gasViewPaper.setAdapter(new FragmentStatePagerAdapter(fm) {
                @Override
                public int getCount() {
                    return gasDataList == null ? 0 : gasDataList.size();
                }

                @Override
                public Fragment getItem(int pos) {
                    UUID gasId = gasDataList.get(pos).getGasId();
                    // Each page fragment is created from just that page's gasId.
                    return GasRecordFragment.newInstance(gasId);
                }
            });
            // Opens on the last page, e.g. 3 pages select index 2.
            gasViewPaper.setCurrentItem(gasDataList.size() - 1);
        }
    }

    public ArrayList<GasDataBean> fixGasDayDataList(List<UseGasDetialPojo> useGasDetialPojoList) {
        // The page count rounds up: 16 readings give ceil(16/7) = 3 pages of 7, 7 and 2. An empty
        // list gives 0 pages and an empty result.
        int dayPageNum = (int) Math.ceil(useGasDetialPojoList.size() / (double) RECORD_NUM_FOR_DAY);
        ArrayList<GasDataBean> datas = new ArrayList<>();
        for (int i = 0; i < dayPageNum; i++) {
            GasDataBean gasDataBean = new GasDataBean();
            ArrayList<String> dataList = new ArrayList<>();
            ArrayList<String> dateList = new ArrayList<>();
            // Each page takes 7 consecutive records, so page i covers indices 7*i through 7*i+6 of
            // the source list in their given order; the last page holds what is left.
            for (int j = i * RECORD_NUM_FOR_DAY; j < Math.min((i + 1) * RECORD_NUM_FOR_DAY, useGasDetialPojoList.size()); j++) {
                // Volumes and labels are added in step, so each page's dataList and dateList have
                // equal length.
                dataList.add(useGasDetialPojoList.get(j).getCycleTotalVolume());
                dateList.add(fixDay(useGasDetialPojoList.get(j).getReadingTime()));
            }
            gasDataBean.setDataList(dataList);
            gasDataBean.setDateList(dateList);
            gasDataBean.setGasType(GasDataBean.GasType.DAY);
            datas.add(gasDataBean);
        }
        return datas;
    }

    public ArrayList<GasDataBean> fixGasMonthDataList(List<UseGasDetialPojo> useGasDetialPojoList) {
        // Same paging as the day version but with 6 per page: 13 readings give 3 pages of 6, 6 and
        // 1, labelled through fixMonth.
        int monthPageNum = (int) Math.ceil(useGasDetialPojoList.size() / (double) RECORD_NUM_FOR_MONTH);
        ArrayList<GasDataBean> datas = new ArrayList<>();
        for (int i = 0; i < monthPageNum; i++) {
            GasDataBean gasDataBean = new GasDataBean();
            ArrayList<String> dataList = new ArrayList<>();
            ArrayList<String> dateList = new ArrayList<>();
            for (int j = i * RECORD_NUM_FOR_MONTH; j < Math.min((i + 1) * RECORD_NUM_FOR_MONTH, useGasDetialPojoList.size()); j++) {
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

    public String fixDay(String data) {
        // Keeps characters 5 to 9; for a value laid out as yyyy-MM-dd this is MM-dd. A string
        // shorter than 10 characters throws StringIndexOutOfBoundsException.
        return data.subSequence(5, 10).toString();
    }

    private String fixMonth(String data) {
        // Keeps characters 5 and 6 (the MM of a yyyy-MM value) and appends 月; the string needs at
        // least 7 characters.
        return data.subSequence(5, 7) + "月";
    }

    @Override
    public void onGetIotMetersFail() {

    }

    @Override
    public void onGetIotMetersSuccess(List<IotDetailInfoPojo> result,IOTLadderPriceList PriceResult) {
        dealWithIOTMetersInfo(result,PriceResult);
    }

    @Override
    public void onGetICLadderPrices(ICLadderPriceList result) {
        // Numeric fields become strings by concatenation with "". The IC popup gets the IC ladder
        // list, no IoT list and false as its last flag, the reverse of what dealWithIOTMetersInfo
        // passes.
        showPricePopupWindow = new ShowPricePopupWindow(this,result.getLadderPirce(),null,result.getLimitAmount()+"",result.getIsUseLadder(),result.getCurPrice()+"",result.getTotalUsageAmount()+"",false);
        showPricePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onGetIotLadderPrice(IOTLadderPriceList result) {
        // Second step of the IoT price path: the price list is carried into getIotMeters.
        // onGetIotMetersSuccess later receives a price list together with the meter details and
        // builds the popup from both.
        getIOTMetersInfo(result,mMeter.getAppMeterId());
    }

    @Override
    public void onGetDayGas(UseGasInfoPojo result) {
        List<UseGasDetialPojo> useGasDetialPojoList = result.getUsageDetail();
        alreadyFixGasDataList = fixGasDayDataList(useGasDetialPojoList);
        // Cached under the meter selected when the response arrives, then shown in the current
        // mode, which initData and OnItemOnclick leave at day.
        gasDayMap.put(mMeter.getArchivesCode(), alreadyFixGasDataList);
        showData(mMeter.getArchivesCode(), currentIsMonth);
    }

    @Override
    public void onGetMonthGas(UseGasInfoPojo result) {
        List<UseGasDetialPojo> useGasDetialPojoList = result.getUsageDetail();
        alreadyFixGasDataList = fixGasMonthDataList(useGasDetialPojoList);
        gasMonthMap.put(mMeter.getArchivesCode(), alreadyFixGasDataList);
        // Always shown as month, since month data is requested only from the toggle that switches
        // to the month view.
        showData(mMeter.getArchivesCode(), true);
    }

    @Override
    public void setPresenter(GasRecordPresenter presenter) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectLayout:
                // The popup reports the chosen meter back through OnItemOnclick, because this
                // activity is its UpdateUICallback.
                mPopupWindow = new ChooseMeterPopupWindow(GasRecordActivity.this, presenter.getUser().getMeterInfo(), mMeter);
                mPopupWindow.InitUI(GasRecordActivity.this);
                mPopupWindow.showPopupWindow(view);
                break;
            case R.id.changeBtn:
                if (currentIsMonth) {
                    changeBox.setText("切换成月用气");
                    // Day pages come from gasDayMap without a new request, since the current
                    // meter's day data was loaded when it was selected.
                    showData(mMeter.getArchivesCode(), false);
                    currentIsMonth = false;
                } else {
                    changeBox.setText("切换成日用气");
                    // Month data is requested once per meter. A request that brought no month
                    // pages is sent again on the next toggle.
                    if (gasMonthMap.containsKey(mMeter.getArchivesCode())) {
                        showData(mMeter.getArchivesCode(), true);
                    } else {
                        getMonthGas(mMeter.getCompanyCode(), mMeter.getArchivesCode());
                    }
                    currentIsMonth = true;

                }
                break;
            case R.id.topMenuLeftRL:
                // Resets the shared animation setting in GasDataSetUtil before the screen closes.
                GasDataSetUtil.getUtils().setUseAnimation(false);
                finish();
                break;
            case R.id.topMenuRightTv:
                MeterInfoPojo meter = null;
                // Checks that the current meter is still in the list captured at load; if it is
                // not, the click does nothing.
                for (int i = 0; i < meterInfoList.size(); i++) {
                    if (meterInfoList.get(i).getArchivesCode().equals(mMeter.getArchivesCode())) {
                        meter = meterInfoList.get(i);
                        break;
                    }
                }
                if (meter != null) {
                    String meterType = mMeter.getGasmeterType();
                    // Branches on mMeter's own type. IC and IoT meters fetch prices, the two other
                    // listed types get a toast, and any other type is ignored.
                    if (MeterTypeEnum.METER_TYPE_ICMETER.code().equals(mMeter.getGasmeterType())) {
                        getLadderPrice(mMeter, false);
                    } else if (MeterTypeEnum.METER_TYPE_IOTMETER.code().equals(mMeter.getGasmeterType())) {
                        getLadderPrice(mMeter, true);
                    } else if (meterType.equals(MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER.code()) || meterType.equals(MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER.code())) {
                        showToast("该类表暂不支持查询~");
                    }
                }
                break;
        }
    }

    @Override
    public void OnItemOnclick(MeterInfoPojo mMeter) {
        this.mMeter = mMeter;
        gasNameTxt.setText(TextUtils.isEmpty(mMeter.getNickName()) ? mMeter.getName() : mMeter.getNickName());
        gasNoTxt.setText("（户号：" + mMeter.getArchivesCode() + "）");
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        currentIsMonth = false;
        changeBox.setText("切换成月用气");
        getDayGas(mMeter.getCompanyCode(), mMeter.getArchivesCode());
    }

    private void getLadderPrice(MeterInfoPojo meter, boolean isIOT) {
        // IoT prices need only the archive code; IC prices also need the company code.
        showWaiting();
        if (isIOT) {
            presenter.getIotLadderPrice(meter.getArchivesCode());
        } else {
           presenter.getICLadderPrice(meter.getArchivesCode(),meter.getCompanyCode());
        }
    }

    public void getIOTMetersInfo(IOTLadderPriceList result,String appMeterIds) {
        presenter.getIotMeters(appMeterIds, result);
    }

    private void dealWithIOTMetersInfo(List<IotDetailInfoPojo> meters,IOTLadderPriceList iotLadderPriceListPojo) {
        // Only the first detail is used, and a null or empty list shows nothing. getCurPrice and
        // getCycleTotalVolume are cast to String, so they must hold strings.
        if (meters != null && meters.size() > 0) {
            IotDetailInfoPojo meterInfoDetailPojo = meters.get(0);
            showPricePopupWindow =  new ShowPricePopupWindow(this,null,iotLadderPriceListPojo.getLadderPriceInfo(),"", "",(String) meterInfoDetailPojo.getCurPrice(),(String) meterInfoDetailPojo.getCycleTotalVolume(),true);
            showPricePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Decides from ViewPager scroll states when a swipe failed to reach another page, and shows a
     * toast then.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // 2 is SCROLL_STATE_SETTLING and 0 is SCROLL_STATE_IDLE. A page change goes DRAGGING
            // (isLast true), SETTLING (false), then IDLE (else branch, back to true), so no toast
            // appears. A drag that reaches IDLE without ever settling keeps isLast true and shows
            // the toast.
            if (state == 2) {
                isLast = false;
            } else if (state == 0 && isLast) {
                showToast("已经滑到头啦~");
            } else {
                isLast = true;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Any scrolling turns chart animation off, so the animation enabled in showData lasts
            // only until the first scroll.
            GasDataSetUtil.getUtils().setUseAnimation(false);
            Log.d(TAG, "onPageScrolled" + position + "," + positionOffset + "," + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected" + position);
        }
    }
}
