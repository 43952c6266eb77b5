/*
 * Shows the details of a gas meter taken from Intent extras and binds that meter to the current
 * user. onCreate reads nine extras, hides each row whose value is empty and maps bindMeterType to
 * a display label. The bind button opens a NameGasMeterPopupWindow, whose item click dismisses it
 * and calls bindGas, which posts appMeterId, the user id and the entered nickname to
 * "meter/info/bind". On response code "100000", handlerBindMeter sets ISFIRST to "0", flags
 * GoldUtil for refresh and opens HomeActivity; otherwise it shows the server message.
 */
package com.cymevio.igas.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.mvp.HomeActivity;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.view.popupwindow.NameGasMeterPopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 表具绑定
 */
public class MeterBindDetailActivity extends BaseActivity implements View.OnClickListener{
    private final String TAG = getClass().getSimpleName();
    private Intent intent;
    /**
     * Created on each bind-button click; itemsOnClick and bindGas both read it, so they depend on
     * the popup having been shown first.
     */
    private NameGasMeterPopupWindow nameGasMeterPopupWindow; // PopupWindow弹窗
    private String archivesCode;
    private String userName;
    private String mobileNum;
    private String companyName;
    private String date;
    private String bindMeterType;
    private String address;
    private String meterNo;
    /**
     * Sent as the meter to bind; userName also names the popup, and the other extras are only
     * displayed.
     */
    private String appMeterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_bind_detail);
        setTitle(getString(R.string.meterBindDetail));

        intent = getIntent();

        findViewById(R.id.topMenuLeftTv).setOnClickListener(this);
        findViewById(R.id.bindingBtn).setOnClickListener(this);

        archivesCode = intent.getStringExtra("archivesCode");
        userName = intent.getStringExtra("userName");
        mobileNum= intent.getStringExtra("mobileNum");
        companyName = intent.getStringExtra("companyName");
        date = intent.getStringExtra("date");
        bindMeterType = intent.getStringExtra("bindMeterType");
        address = intent.getStringExtra("address");
        meterNo = intent.getStringExtra("meterNo");
        appMeterId = intent.getStringExtra("appMeterId");

        tellViewEmpty(R.id.archivesCodeLayout, archivesCode, R.id.archivesCode);
        tellViewEmpty(R.id.userNameLayout, userName, R.id.userName);
        tellViewEmpty(R.id.mobileNumLayout, mobileNum, R.id.mobileNum);
        tellViewEmpty(R.id.companyNameLayout, companyName, R.id.companyName);
        tellViewEmpty(R.id.dateLayout, date, R.id.date);
        tellViewEmpty(R.id.meterNoLayout, meterNo, R.id.meterNo);
        tellViewEmpty(R.id.addressLayout, address, R.id.address);

        final LinearLayout meterTypeLayout = (LinearLayout) findViewById(R.id.meterTypeLayout);
        int visibility;
        // An empty type hides the row. Either of the two IC-card enum codes shows "IC卡表", the IoT
        // code shows "物联网表", and any other non-empty code shows the unknown label.
        if(TextUtils.isEmpty(bindMeterType)){
            visibility = View.GONE;
            meterTypeLayout.setVisibility(visibility);
        }else{
            visibility = View.VISIBLE;
            meterTypeLayout.setVisibility(visibility);
            final TextView meterTypeTxt = (TextView) findViewById(R.id.meterType);
            if(MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER.code().equals(bindMeterType)
                    || MeterTypeEnum.METER_TYPE_ICMETER.code().equals(bindMeterType)){
                meterTypeTxt.setText("IC卡表");
            }else if(MeterTypeEnum.METER_TYPE_IOTMETER.code().equals(bindMeterType)) {
                meterTypeTxt.setText("物联网表");
            }else{
                meterTypeTxt.setText("未知表信息");
            }
        }
    }

    /**
     * Hides the row layout when the value is null or empty; otherwise it shows the row and writes
     * the value into its text view.
     */
    private void tellViewEmpty(final int layoutResourse, final String value, final int textResourse) {
        int visibility;
        if (TextUtils.isEmpty(value)) {
            visibility = View.GONE;
            findViewById(layoutResourse).setVisibility(visibility);
        } else {
            visibility = View.VISIBLE;
            findViewById(layoutResourse).setVisibility(visibility);
            TextView textView = (TextView) findViewById(textResourse);
            textView.setText(value);
        }
    }

    /**
     * PopupWindow按钮的事件处理
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Dismisses the popup first, then binds; bindGas still reads the nickname from that
        // dismissed popup.
        @Override
        public void onClick(View v) {
            // 隐藏弹窗
            nameGasMeterPopupWindow.dismiss();
            bindGas();
        }
    };

    /**
     * 绑定燃气表
     */
    public void bindGas() {
        String nickname = nameGasMeterPopupWindow.getUpdateGasName();
        Map<String, String> property = new HashMap<String, String>();
        property.put("appMeterId", appMeterId);
        // Requires the application to hold user info with a user id, such as the one stored after
        // login.
        property.put("userId", myApplication.getUserRelatedInfo().getUserId());
        property.put("nickName", nickname);
        // The progress dialog opens before the post, and both callbacks dismiss it, one through
        // handlerBindMeter.
        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/info/bind", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerBindMeter(response);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }
    /**
     * 绑定表结果处理
     */
    private void handlerBindMeter(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = result.get("responseCode") == null ? "" : result.get("responseCode").toString();

        if ("100000".equals(responseCode)) {
            showToast("燃气表绑定成功!");
            SharedPreferences share = getSharedPreferences("STATE", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            // Writes to the same "STATE" preferences that hold the login flag.
            edit.putString("ISFIRST", "0");
            edit.commit();
            GoldUtil.getGoldUtils().setNeedRefresh(true);
            startActivity(new Intent(MeterBindDetailActivity.this, HomeActivity.class));
            finish();
        }else{
            showAlertSingleDialog(result.getString("message"), true);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){

            // The top-left view closes this screen without binding.
            case R.id.topMenuLeftTv:
                finish();
                break;
            // 进行燃气表绑定
            case R.id.bindingBtn:
                // 弹出燃气表命名窗口
                nameGasMeterPopupWindow = new NameGasMeterPopupWindow(
                        MeterBindDetailActivity.this, userName, itemsOnClick);
                nameGasMeterPopupWindow.showAtLocation(findViewById(R.id.main),
                        Gravity.CENTER, 0, 0);
                break;
            default:
                break;

        }
    }
}
