/*
 * Shows a searchable city list sorted by pinyin, plus the city found by a one-time AMap location
 * fix, and lets the user pick one. The list comes from three string-array resources that are read
 * in parallel. Location starts only after fine-location permission is granted. The "whichWayTo"
 * intent extra decides what a pick does: with 1, the name, province and code go into the
 * application's shared location bean and a HomeRefreshEvent is posted; with 2, the name and code
 * go back to the caller through setResult. initView must run before any typing or side-bar touch,
 * because filterData and the letter listener use the list, adapter and parser that it builds.
 */
package com.cymevio.igas.mvp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.SortAdapter;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.pojo.SortModel;
import com.cymevio.igas.utils.CharacterParser;
import com.cymevio.igas.utils.PinyinComparatorUtil;
import com.cymevio.igas.utils.StringUtil;
import com.cymevio.igas.view.ClearEditText;
import com.cymevio.igas.view.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取所有城市界面
 */
public class ChooseCityActivity extends TitleMVPBaseActivity implements View.OnClickListener,
        AMapLocationListener {

    /**
     * Full sorted city list, built once in initView. filterData filters from this list on every
     * keystroke and falls back to it when the query is empty.
     */
    private List<SortModel> SourceDateList;

    /**
     * Shows the located city. Its click listener is attached only after a successful fix, so
     * tapping it before then does nothing.
     */
    private TextView mLocationCityCodeTextView;
    private ClearEditText mClearEditText;

    private SortAdapter adapter;
    private CharacterParser characterParser;

    private PinyinComparatorUtil pinyinComparatorUtil;

    private SideBar sideBar;
    private ListView sortListView;
    private TextView dialog;
    private ImageView searchIv;
    private TextView searchTv;
    private RelativeLayout top_menu_left_tv;
    private LinearLayout main;
    //标识从哪里跳转过来的,默认为0,为1时选择后刷新首页;为2时选择后返回结果;
    private int whichWayTo = 0;
    private String selectCityCode = "";
    /**
     * Stays null until location permission is granted and initCity runs, which is why onPause
     * checks for null.
     */
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecity);
        findView();
        initData();
        initView();
        //动态申请权限
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new MVPBaseActivity.PermissionsCallback() {
            @Override
            public void onRequestPermissionsResult(int... grantResults) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //拒绝授权的提示
                    showToast("请在设置-权限管理中开启获取位置信息权限");
                } else {
                    initCity();
                }
            }
        });
    }

    private void findView() {
        mLocationCityCodeTextView = (TextView) findViewById(R.id.defaultCity);
        sideBar = (SideBar) findViewById(R.id.sidrBar);
        dialog = (TextView) findViewById(R.id.dialog);
        searchIv = (ImageView) findViewById(R.id.searchIv);
        searchTv = (TextView) findViewById(R.id.searchTv);
        main = (LinearLayout) findViewById(R.id.main);
    }
    /**
     * 获取从哪里跳转过来的
     *
     */
    private void initData() {
        // Any value other than 1 or 2, including a missing extra (read as 0), shows an error
        // toast. whichWayTo then stays 0 and the screen stays open, so a later pick just closes it
        // without storing or returning anything.
        switch (getIntent().getIntExtra("whichWayTo",0)){
            case 1:
                whichWayTo = 1;
                break;
            case 2:
                whichWayTo = 2;
                break;
            default:
                showToast("城市加载错误！");
                break;
        }
    }

    /**
     * The client asks for a fix every 2000 ms in high-accuracy mode. onLocationChanged stops and
     * destroys the client on its first non-null callback, so in practice only one fix is used.
     */
    private void initCity() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }

    private void initView() {
        setTitle(getString(R.string.chooseCity));
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparatorUtil = new PinyinComparatorUtil();
        sideBar.setTextView(dialog);
        /**设置右侧触摸监听*/
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            // getPositionForSection returns -1 when no city is filed under the touched letter. In
            // that case the list stays where it is instead of jumping.
            public void onTouchingLetterChanged(String s) {
                /**该字母首次出现的位置*/
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.countryLvCountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Reads the row from the adapter instead of SourceDateList, because after typing,
                // the visible rows are the filtered list passed to updateListView.
                SortModel sortModel = (SortModel) adapter.getItem(position);
                switch (whichWayTo) {
                    case 1:
                        IGasApplication.getInstance().getLocationBean().setCityName(sortModel.getName());
                        IGasApplication.getInstance().getLocationBean().setCityProvince(sortModel.getProvince());
                        IGasApplication.getInstance().getLocationBean().setCityCode(sortModel.getCityCode());

                        EventBus.getDefault().post(new HomeRefreshEvent(true));

                        break;
                    case 2:
                        Intent intent = new Intent();
                        intent.putExtra("selectCity", sortModel.getName());
                        intent.putExtra("selectCityCode", sortModel.getCityCode());

                        setResult(RESULT_OK, intent);
                        break;
                }
                mClearEditText.clearFocus();
                main.setFocusable(true);
                main.setFocusableInTouchMode(true);
                finish();

            }
        });

        /**获取文字数组*/
        String[] city = getResources().getStringArray(R.array.city);
        String[] province = getResources().getStringArray(R.array.pr);
        String[] cityCode = getResources().getStringArray(R.array.code);

        /**根据a-z进行排序源数据*/
        SourceDateList = filledData(city, province, cityCode);
        Collections.sort(SourceDateList, pinyinComparatorUtil);
        adapter = new SortAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);
        mClearEditText = (ClearEditText) findViewById(R.id.filterEdit);
        // While the field has focus, the search icon and hint are hidden. They come back only if
        // the field is left empty, so they never overlap typed text.
        mClearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchIv.setVisibility(View.GONE);
                    searchTv.setVisibility(View.GONE);
                } else {
                    if (mClearEditText.getText() == null || "".equals(mClearEditText.getText().toString())) {
                        searchIv.setVisibility(View.VISIBLE);
                        searchTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        /**根据输入框输入值的改变来过滤搜索*/
        mClearEditText.addTextChangedListener(new TextWatcher() {

            // Filters again on every change, always starting from the full source list rather than
            // the last result, so deleting characters widens the match again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                /**当输入框里面的值为空,更新为原来的列表,否则为过滤数据列表*/
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.defaultCity:
                // The name is the text after StringUtil.changeCityName. Its code is looked up
                // again by name through StringUtil.getCityCode, not taken from the location
                // result.
                String selectName = mLocationCityCodeTextView.getText().toString();
                String selectCode;

                switch (whichWayTo) {
                    case 1:
                        IGasApplication.getInstance().getLocationBean().setCityName(selectName);
                        selectCode = StringUtil.getCityCode(this, selectName);
                        IGasApplication.getInstance().getLocationBean().setCityCode(selectCode);

                        //需刷新home界面的数据
                        EventBus.getDefault().post(new HomeRefreshEvent(true));

                        finish();
                        break;
                    case 2:
                        Intent intent = new Intent();
                        //返回当前定位的城市
                        selectCode = StringUtil.getCityCode(this, selectName);
                        intent.putExtra("selectCity", selectName);
                        intent.putExtra("selectCityCode", selectCode);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    // Reached when whichWayTo is 0. The screen closes without storing or returning
                    // a city.
                    default:
                        finish();
                        break;
                }
                break;
            case R.id.topMenuLeftRL:
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //销毁定位client
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // When the query is empty, this list is replaced by SourceDateList itself. The sort below
        // then reorders the source list in place, which is already sorted.
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A city matches if its name contains the query anywhere, or if its full pinyin
                // starts with the query. Both tests are plain case-sensitive String checks.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        /**根据a-z进行排序*/
        Collections.sort(filterDateList, pinyinComparatorUtil);
        adapter.updateListView(filterDateList);
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(String[] date, String[] province, String[] cityCode) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            sortModel.setProvince(province[i]);
            sortModel.setCityCode(cityCode[i]);
            /**汉字转换成拼音*/
            String pinyin = characterParser.getSelling(date[i]);
            // Takes the first pinyin character in uppercase. This needs non-empty pinyin, since
            // substring(0, 1) throws on an empty string. sortLetters is set only when that
            // character is A–Z; otherwise it is left unset.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            /**正则表达式，判断首字母是否是英文字母*/
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback is ignored and the client keeps running. Any non-null callback, whether
        // success or error, releases the client afterward. Error code 0 is treated as success.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功,显示定位到的城市
                mLocationCityCodeTextView.setText(StringUtil.changeCityName(aMapLocation.getCity()));
                mLocationCityCodeTextView.setOnClickListener(this);
            } else {
                //提示定位失败
                showToast("定位失败");
            }
            //定位client使用完毕后,释放资源
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            
        }
    }
}
