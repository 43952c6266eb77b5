/*
 * Lets the user find their gas meters by picking a city, a gas company and a lookup method, then
 * typing or scanning a number and querying the server. On create it reads the saved city code,
 * shows a one-time guide overlay on first use, and requests the company list for that city, taking
 * the first company returned. The confirm button posts the company code, search type and number. A
 * single match opens a detail screen and several matches open a multi-meter screen. Results from
 * the city picker, company picker, scanner and those screens arrive in onActivityResult, which
 * updates the same cityCode and gasCompanyPojo fields the requests read.
 */
package com.cymevio.igas.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.App;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.pojo.GasCompanyPojo;
import com.cymevio.igas.pojo.MeterAndUserPojo;
import com.cymevio.igas.utils.ScreenShot;
import com.cymevio.igas.utils.StringUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.view.CircleHeaderImageView;
import com.cymevio.igas.view.popupwindow.BindingStylePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 绑定表，扫表
 */
public class BindingMeterActivity extends BaseActivity implements View.OnClickListener {

    // 扫表返回对应
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private RelativeLayout chooseBindType;// 绑定方式
    private RelativeLayout userIdLayout;
    private ImageView bindTypeImg;
    private TextView cityText;
    private TextView gasCompanyText;
    private Button bindingBtn;
    private RelativeLayout gasMeterScan;
    private TextView userNo;
    private TextView bindTypeText;
    private BindingStylePopupWindow bindingStylePopupWindow;
    /**
     * Lookup method chosen in the popup: 0 is user number, 1 is reserved mobile number and 2 is
     * meter number. It defaults to 0 until the popup is dismissed.
     */
    private int bindingPoint = 0;
    /**
     * Fallback when nothing is saved. It is overwritten by preferences, by the chosen company's
     * city code or by the city picker, and getGasCompanyInfo sends it.
     */
    private String cityCode = "0000";
    private String cityName;
    private LinearLayout main;
    private LinearLayout bindingLayout;
    private TextView bindingText;
    private TextView defaultCitySign;
    /**
     * Snapshot of the city name at creation, which onResume compares with cityName to decide
     * whether to show the default-city marker.
     */
    private String defaultCityName;
    private List<MeterAndUserPojo> moreMeterList;
    /**
     * Holds "1" until the guide overlay has been shown once, after which "0" is stored in the
     * STATE preferences.
     */
    private String isFristBindMeter;
    private LinearLayout backgroundGray;
    private CircleHeaderImageView guidImage;
    /**
     * Currently selected company, or null until the company list or the company picker supplies
     * one. showBindGasDetial sends nothing while it is null.
     */
    private GasCompanyPojo gasCompanyPojo;
    /**
     * num and searchType are set by the confirm click just before showBindGasDetial reads them.
     */
    private String num;
    private String searchType;
    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: findView must run first because initData uses backgroundGray, guidImage
        // and main, and initData must precede initView and getGasCompanyInfo because they read
        // cityName and cityCode.
        setContentView(R.layout.activity_binding_meter);
        findView();
        initData();
        initView();
        getGasCompanyInfo();
    }

    /**
     * @discription 查找id
     */
    private void findView() {
        chooseBindType = (RelativeLayout) findViewById(R.id.chooseBindType);
        userIdLayout = (RelativeLayout) findViewById(R.id.userIdLayout);
        bindTypeImg = (ImageView) findViewById(R.id.bindTypeImg);
        bindingBtn = (Button) findViewById(R.id.bindingBtn);
        userNo = (TextView) findViewById(R.id.userNo);
        defaultCitySign = (TextView) findViewById(R.id.defaultCitySign);
        gasMeterScan = (RelativeLayout) findViewById(R.id.gasMeterScan);
        gasCompanyText = (TextView) findViewById(R.id.gasCompanyText);
        cityText = (TextView) findViewById(R.id.gasCityText);
        bindTypeText = (TextView) findViewById(R.id.bindTypeText);
        bindingLayout = (LinearLayout) findViewById(R.id.bindingLayout);
        bindingText = (TextView) findViewById(R.id.bindingText);
        backgroundGray = (LinearLayout) findViewById(R.id.backgroundGray);
        guidImage = (CircleHeaderImageView) findViewById(R.id.guidImage);
        main = (LinearLayout) findViewById(R.id.main);
    }

    /**
     * @discription 传递过来的数据
     */
    private void initData() {
        SharedPreferences shareState = this.getSharedPreferences("STATE", Activity.MODE_PRIVATE);
        // A missing key reads as "1", so a fresh install counts as the first visit.
        isFristBindMeter = shareState.getString("isFristBindMeter", "1");
        if (("1").equals(isFristBindMeter)) {
            SharedPreferences.Editor edit = shareState.edit();
            edit.putString("isFristBindMeter", "0");
            // commit writes synchronously, so the overlay is not shown again on the next launch
            // even if the app is killed right after.
            edit.commit(); // 提交保存数据
            backgroundGray.setVisibility(View.VISIBLE);
            guidImage.setImageBitmap(ScreenShot.takeScreenShot(this, main, 62, 45));
            // Tapping the overlay hides it through the backgroundGray case in onClick.
            backgroundGray.setOnClickListener(this);
        }
        SharedPreferences prefs = this.getSharedPreferences("CITY_CODE", Context.MODE_PRIVATE);
        cityCode = prefs.getString("currentCitycode", "0000");
        cityName = StringUtil.getCityName(this, cityCode);
        defaultCityName = cityName;
    }

    /**
     * @discription 设置点击事件
     */
    private void initView() {
        findViewById(R.id.topMenuLeftLayout).setOnClickListener(this);// 回退
        bindingBtn.setOnClickListener(this);
        gasMeterScan.setOnClickListener(this);
        findViewById(R.id.chooseCompanyLayout).setOnClickListener(this);
        findViewById(R.id.chooseCityLayout).setOnClickListener(this);
        chooseBindType.setOnClickListener(this);
        // 设置城市数据
        cityText.setText(cityName);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard of the focused view is hidden. The event is still
        // passed to super, so the touch reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                hideSoftInput(v.getWindowToken());//自动隐藏软键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Asks the server for the companies serving cityCode. A response goes to
     * handlerGasCompanyInfo, and a failure dismisses the dialog and shows a generic error toast.
     */
    private void getGasCompanyInfo() {
        Map<String, String> property = new HashMap<String, String>();
        property.put("cityCode", cityCode);
        HttpUtil.post("common/gasCompanyInfo", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGasCompanyInfo(response);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    public void showBindGasDetial() {
        // The placeholder text set when a city has no company blocks the query. gasCompanyPojo is
        // not cleared in that case, so a company from an earlier city could otherwise still be
        // sent.
        if (gasCompanyPojo != null && !"该城市暂无燃气公司开通此功能".equals(gasCompanyText.getText().toString())) {
            Map<String, String> property = new HashMap<String, String>();
            property.put("companyCode", gasCompanyPojo.getMerchantCode());
            property.put("searchType", searchType);
            property.put("no", num);
            property.put("meterType", gasCompanyPojo.getSysType());
            // The dialog is closed either in handlerBindMeterDetial or in onException.
            showProgressDialog(getString(R.string.common_loading));
            HttpUtil.post("meter/info/get", property, new HttpUtil.HttpJSONCallBack() {
                @Override
                public void onResponse(JSONObject response) {
                    handlerBindMeterDetial(response);
                }

                @Override
                public void onException(Exception exp) {
                    dismissProgerssDialog();
                    showCommonErrToast();

                }
            });
        } else {
            showToast("请选择正确的燃气公司");
        }
    }

    /**
     * 控件的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftLayout:
                finish();
                break;
            case R.id.chooseBindType:
                // The popup is built once, handed the type label, user row, number field, scan row
                // and icon, and reused on later clicks.
                if (bindingStylePopupWindow == null) {
                    bindingStylePopupWindow = new BindingStylePopupWindow(this,
                            (TextView) bindTypeText,
                            (RelativeLayout) userIdLayout, (TextView) userNo, (RelativeLayout) gasMeterScan,
                            bindTypeImg);
                }
                bindingStylePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
                // On dismiss the popup's selection is copied into bindingPoint, which the confirm
                // button reads when mapping the search type.
                bindingStylePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        bindingPoint = bindingStylePopupWindow.getBindingPoint();
                    }
                });
                break;
            case R.id.gasMeterScan:// 扫描二维码
                Intent intent = new Intent(BindingMeterActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Shares request code 1 with the city picker. onActivityResult separates scan
                // results by resultCode 14 and 16.
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                break;
            case R.id.chooseCityLayout:// 定位城市
                startActivityForResult(
                        new Intent(this, ChooseCityActivity.class).putExtra("whichWayTo", 2),
                        SCANNIN_GREQUEST_CODE);
                break;
            case R.id.chooseCompanyLayout:// 选择公司
                Intent intentcompany = new Intent(this, ChooseCompanyActivity.class);
                intentcompany.putExtra("cityCode", cityCode);
                // Request code 0 is also used for the detail and multi-meter screens, so
                // onActivityResult tells them apart by resultCode.
                startActivityForResult(intentcompany, 0);
                break;
            case R.id.bindingBtn:// 确认绑定
                String companyName = gasCompanyText.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    showToast("请选择燃气公司！");
                    break;
                } else {
                    // 确认绑定业务
                    num = userNo.getText().toString().replace(" ", "");
                    // Index to server search type: 0 gives "1", 1 gives "3" and 2 gives "2". For
                    // example, choosing meter number (2) sends searchType "2".
                    switch (bindingPoint) {
                        case 0:// 用户编号/户号
                            searchType = "1";
                            break;
                        case 1:// 开户预留手机号码
                            searchType = "3";
                            break;
                        case 2:// 表号
                            searchType = "2";
                            break;
                        default:
                            break;
                    }
                    // An empty number shows a prompt matching the chosen method, and break leaves
                    // the outer switch without sending a request.
                    if (TextUtils.isEmpty(num) && bindingPoint == 1) {
                        showToast("请输入开户预留手机号码！");
                        break;
                    } else if (TextUtils.isEmpty(num) && bindingPoint == 0) {
                        showToast("请输入用户编号或户号！");
                        break;
                    } else if (TextUtils.isEmpty(num) && bindingPoint == 2) {
                        showToast("请输入表号！");
                        break;
                    }
                    showBindGasDetial();
                    break;
                }
            case R.id.backgroundGray:// 引导页控制
                backgroundGray.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Treats responseCode "100000" as success. A missing responseCode becomes "" and falls to the
     * error branch, which shows the server's message. On success, an empty list shows a red
     * placeholder, and otherwise only the first company is kept.
     */
    private void handlerGasCompanyInfo(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = "";

        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }

        if ("100000".equals(responseCode)) {
            JSONArray ja = (JSONArray) result.get("result");
            if (ja == null || ja.size() == 0) {
                gasCompanyText.setText("该城市暂无燃气公司开通此功能");
                gasCompanyText.setTextColor(ContextCompat.getColor(this, R.color.red100));
            } else {
                JSONObject object1 = (JSONObject) ja.get(0);
                gasCompanyPojo = JSON.toJavaObject(object1, GasCompanyPojo.class);
                gasCompanyText.setText(gasCompanyPojo.getMerchantName());
                // The company's own city code replaces the one that was queried, and later
                // requests and the company picker use it.
                cityCode = gasCompanyPojo.getCityCode();
                gasCompanyText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
            }
        } else {
            String message = result.get("message").toString();
            showAlertSingleDialog(message, false);
        }
    }

    /**
     * Uses the same success check as handlerGasCompanyInfo. An empty list returns quietly after
     * the dialog closes. One meter sends its fields and the shown company name to the detail
     * screen, and several meters send the whole list to the multi-meter screen. Both screens are
     * started with request code 0.
     */
    private void handlerBindMeterDetial(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = "";

        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }

        if ("100000".equals(responseCode)) {
            Intent intent;
            JSONArray ja = (JSONArray) result.get("result");
            if (ja == null || ja.size() == 0) {
                return;
            } else if (ja.size() == 1) {//如果只有一条数据
                JSONObject object1 = (JSONObject) ja.get(0);
                MeterAndUserPojo meterAndUserPojo = JSON.toJavaObject(object1, MeterAndUserPojo.class);
                intent = new Intent(this, MeterBindDetailActivity.class);
                intent.putExtra("archivesCode", meterAndUserPojo.getArchivesCode());
                intent.putExtra("userName", meterAndUserPojo.getUserName());
                intent.putExtra("mobileNum", meterAndUserPojo.getMobileNum());
                intent.putExtra("companyName", gasCompanyText.getText().toString());
                intent.putExtra("date", meterAndUserPojo.getDate());
                intent.putExtra("bindMeterType", meterAndUserPojo.getMeterType());
                intent.putExtra("meterNo", meterAndUserPojo.getMeterNo());
                intent.putExtra("address", meterAndUserPojo.getAddress());
                intent.putExtra("appMeterId", meterAndUserPojo.getAppMeterId());
                startActivityForResult(intent, 0);
            } else if (ja.size() > 1) {//跳转到多表绑定页面显示
                moreMeterList = new ArrayList<>();
                for (int i = 0; i < ja.size(); i++) {
                    JSONObject object1 = (JSONObject) ja.get(i);
                    MeterAndUserPojo meterAndUserPojo = JSON.toJavaObject(object1, MeterAndUserPojo.class);
                    moreMeterList.add(meterAndUserPojo);
                }
                intent = new Intent(this, BindingMoreMeterActivity.class);
                // ArrayList implements Serializable, so the cast holds and the list travels as a
                // single extra.
                intent.putExtra("MeterList", (Serializable) moreMeterList);
                startActivityForResult(intent, 0);
            }
        } else {
            String message = result.get("message").toString();
            showAlertSingleDialog(message, false);
        }
    }

    /**
     * 回调函数，点击确定后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request code 0 is the company picker returning "selectCompany". A null
        // company leaves the current choice and text unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {// 选择燃气公司
            gasCompanyPojo = (GasCompanyPojo) data
                    .getSerializableExtra("selectCompany");
            if (gasCompanyPojo != null) {
                gasCompanyText.setText(gasCompanyPojo.getMerchantName());
                cityCode = gasCompanyPojo.getCityCode();
                gasCompanyText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
            }
        } else if (requestCode == 0 && resultCode == 1001) {//多表绑定页面返回,返回时做一个刷新操作
            setResult(1001);
            finish();
        } else if (requestCode == SCANNIN_GREQUEST_CODE
                && resultCode == Activity.RESULT_OK) {// 选择城市
            // A new city clears nothing by itself, so getGasCompanyInfo is called again to replace
            // the company text for the new city code.
            cityName = data.getStringExtra("selectCity");
            cityText.setText(cityName);
            cityCode = data.getStringExtra("selectCityCode");
            getGasCompanyInfo();
        } else if (resultCode == 14) {// 扫描二维码
            Bundle bundle = data.getExtras();
            userNo.setText(bundle.getString("result"));
        } else if (resultCode == 16) {
            showToast(App.sources.getString(R.string.meter_scan_failed));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 默认所在城市气表
        if (defaultCityName == null) {
            defaultCitySign.setVisibility(View.GONE);
        } else if (defaultCityName.equals(cityName)) {
            defaultCitySign.setVisibility(View.VISIBLE);
        } else {
            defaultCitySign.setVisibility(View.GONE);
        }
    }
}
