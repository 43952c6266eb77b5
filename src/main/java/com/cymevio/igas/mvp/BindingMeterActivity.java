/*
 * Lets the user pick a gas company and a lookup mode, then enter or scan a number to find a meter
 * to bind. onCreate injects the presenter with Dagger, binds and wires the views, loads the user's
 * followed merchant, and then starts the presenter. The presenter calls back through setuserInfo,
 * showFirstGuide, startMeterBindDetail or startBindingMoreMeter. The fields merchantCode, sysType
 * and searchType are shared with the bind request. onActivityResult updates them from the company
 * picker and the scanner, and closes this screen when a binding screen reports completion.
 */
package com.cymevio.igas.mvp;

import android.app.Activity;
import android.content.Intent;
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

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.activity.MipcaActivityCapture;
import com.cymevio.igas.data.model.GasCompany;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.utils.KeyBoardUtils;
import com.cymevio.igas.utils.ScreenShot;
import com.cymevio.igas.view.CircleHeaderImageView;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.cymevio.igas.view.popupwindow.BindingStylePopupWindow;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class BindingMeterActivity extends
        TitleMVPBaseActivity implements BindingMeterPresenter.View, View.OnClickListener {

    private ImageView bindTypeImg;
    private TextView bindTypeText;
    private TextView gasCompanyText;
    private Button bindingBtn;
    private RelativeLayout chooseCompanyLayout;
    private RelativeLayout chooseBindType;
    private RelativeLayout userIdLayout;
    private RelativeLayout gasMeterScan;
    private TextView userNo;
    private LinearLayout backgroundGray;
    private CircleHeaderImageView guidImage;
    private LinearLayout main;

    /**
     * Request codes that let onActivityResult tell the company picker, the scanner and the binding
     * screens apart.
     */
    private static final int SELECT_COMPANY_REQUEST_CODE = 0;
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private static final int BIND_MORE_METER_REQUEST_CODE = 2;
    private GasCompany gasCompanyPojo;
    private String merchantCode;
    private String merchantName;
    private String cityCode;
    private String cityName;
    private String searchType;
    private String num;
    private String sysType;
    /**
     * Index of the lookup mode chosen in the popup. The default 0 makes the bind button send
     * searchType "1".
     */
    private int bindingPoint = 0;
    private BindingStylePopupWindow bindingStylePopupWindow;
    @Inject
    BindingMeterPresenter bindingMeterPresenter;
    DialogUtil dialogUtil = new DialogUtil();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_meter);
        // Injection assigns bindingMeterPresenter, so it must finish before register and start use
        // that field.
        DaggerBindingMeterComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .bindingMeterPresenterModule(new BindingMeterPresenterModule(this))
                .build()
                .inject(this);
        register(bindingMeterPresenter);
        findView();
        initView();
        initData();
        // start runs last, after the views are bound, so any callback it triggers can safely touch
        // them.
        bindingMeterPresenter.start();
    }

    private void initData() {
        // The defaults come from the merchant the logged-in user follows. The short name is used
        // when present, and the full name otherwise.
        AttentionMct attentionMct = IGasApplication.getInstance().getUserRepository().getUser().getAttentionMct();
        cityCode = attentionMct.getCityCode();
        cityName = attentionMct.getCityName();
        merchantCode = attentionMct.getMerchantCode();
        merchantName = TextUtils.isEmpty(attentionMct.getMerchantShortName()) ? attentionMct.getMerchantName() : attentionMct.getMerchantShortName();
        sysType = attentionMct.getSysType();
    }

    private void findView() {

        chooseBindType = (RelativeLayout) findViewById(R.id.chooseBindType);
        userIdLayout = (RelativeLayout) findViewById(R.id.userIdLayout);
        bindTypeImg = (ImageView) findViewById(R.id.bindTypeImg);
        bindingBtn = (Button) findViewById(R.id.bindingBtn);
        userNo = (TextView) findViewById(R.id.userNo);
        gasMeterScan = (RelativeLayout) findViewById(R.id.gasMeterScan);
        gasCompanyText = (TextView) findViewById(R.id.gasCompanyText);
        bindTypeText = (TextView) findViewById(R.id.bindTypeText);
        backgroundGray = (LinearLayout) findViewById(R.id.backgroundGray);
        guidImage = (CircleHeaderImageView) findViewById(R.id.guidImage);
        main = (LinearLayout) findViewById(R.id.main);
        chooseCompanyLayout = (RelativeLayout) findViewById(R.id.chooseCompanyLayout);

    }

    @Override
    public void setuserInfo(AttentionMct attentionMct) {
        merchantCode = attentionMct.getMerchantCode();
        merchantName = TextUtils.isEmpty(attentionMct.getMerchantShortName()) ? attentionMct.getMerchantName() : attentionMct.getMerchantShortName();
        sysType = attentionMct.getSysType();
        gasCompanyText.setText(merchantName);
        gasCompanyText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
    }

    private void initView() {
        setTitle(IGasApplication.getInstance().getString(R.string.bindingMeter));
        bindingBtn.setOnClickListener(this);
        gasMeterScan.setOnClickListener(this);
        chooseCompanyLayout.setOnClickListener(this);
        chooseBindType.setOnClickListener(this);
        bindTypeText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
        gasCompanyText.setText(merchantName);
        // This lighter colour is the unselected look. setuserInfo and a picker result switch it to
        // gray700.
        gasCompanyText.setTextColor(ContextCompat.getColor(this, R.color.gray300));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseCompanyLayout:
                // The current selection and a comeFrom value of 3 go to the picker. The choice
                // comes back in onActivityResult under SELECT_COMPANY_REQUEST_CODE.
                Intent intent = new Intent(this, SelectCompanyActivity.class);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
                intent.putExtra("merchantCode", merchantCode);
                intent.putExtra("merchantName", merchantName);
                intent.putExtra("sysType", sysType);
                intent.putExtra("comeFrom", 3);
                startActivityForResult(intent, SELECT_COMPANY_REQUEST_CODE);
                break;

            case R.id.chooseBindType:
                // The popup is built once and reused. It gets the input views so it can change the
                // input area to match the chosen mode.
                if (bindingStylePopupWindow == null) {
                    bindingStylePopupWindow = new BindingStylePopupWindow(this, bindTypeText,
                            userIdLayout, userNo, gasMeterScan, bindTypeImg);
                }
                bindingStylePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
                // The dismiss listener is set again on every show. Closing the popup copies its
                // selection into bindingPoint, which the bind button reads.
                bindingStylePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bindingPoint = bindingStylePopupWindow.getBindingPoint();
                    }
                });
                break;
            case R.id.gasMeterScan:
                Intent intent3 = new Intent(this, MipcaActivityCapture.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent3, SCANNIN_GREQUEST_CODE);
                break;
            case R.id.bindingBtn:
                // Spaces are stripped before validating, so "12 34" is sent as "1234", and input
                // made only of spaces counts as empty.
                num = userNo.getText().toString().replace(" ", "");
                // The mode index maps to a search type: 0 gives "1", 1 gives "3", 2 gives "2". For
                // example, choosing mode 1 sends searchType "3".
                switch (bindingPoint) {
                    case 0:
                        searchType = "1";
                        break;
                    case 1:
                        searchType = "3";
                        break;
                    case 2:
                        searchType = "2";
                        break;
                    default:
                        break;
                }
                // Empty input shows a prompt specific to the mode instead of calling the
                // presenter.
                if (TextUtils.isEmpty(num) && bindingPoint == 1) {
                    showToast("请输入开户预留手机号码！");
                } else if (TextUtils.isEmpty(num) && bindingPoint == 0) {
                    showToast("请输入用户编号或户号！");
                } else if (TextUtils.isEmpty(num) && bindingPoint == 2) {
                    showToast("请输入表号！");
                } else {
                    bindingMeterPresenter.showBindGasDetial(merchantCode, searchType, num, sysType);
                }
                break;
            case R.id.backgroundGray:
                backgroundGray.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }


    @Override
    public void setPresenter(BindingMeterPresenter presenter) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are checked in order and the first match wins. The company result replaces the
        // merchant, system type and city only when the returned object is non-null.
        if (requestCode == SELECT_COMPANY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            gasCompanyPojo = (GasCompany) data.getSerializableExtra("selectCompany");
            if (gasCompanyPojo != null) {
                merchantCode = gasCompanyPojo.getMerchantCode();
                merchantName = TextUtils.isEmpty(gasCompanyPojo.getMerchantShortName()) ? gasCompanyPojo.getMerchantName() : gasCompanyPojo.getMerchantShortName();
                sysType = gasCompanyPojo.getSysType();
                cityName = gasCompanyPojo.getCityName();
                gasCompanyText.setText(TextUtils.isEmpty(gasCompanyPojo.getMerchantShortName()) ? gasCompanyPojo.getMerchantName() : gasCompanyPojo.getMerchantShortName());
                cityCode = gasCompanyPojo.getCityCode();
                gasCompanyText.setTextColor(ContextCompat.getColor(this, R.color.gray700));
            }
        } else if (requestCode == BIND_MORE_METER_REQUEST_CODE && resultCode == 1001) {
            setResult(1001);
            finish();
        } else if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == Activity.RESULT_OK) {
            cityName = data.getStringExtra("selectCity");
            cityCode = data.getStringExtra("selectCityCode");
        } else if (resultCode == 14) {
            Bundle bundle = data.getExtras();
            userNo.setText(bundle.getString("result"));
        } else if (resultCode == 16) {
            dialogUtil.showToast(this, IGasApplication.getInstance().getString(R.string.meter_scan_failed));
        }
    }

    @Override
    public void showFirstGuide() {
        backgroundGray.setVisibility(View.VISIBLE);
        // A screenshot of the main layout becomes the guide image. The overlay then listens for a
        // tap, which onClick handles by hiding it.
        guidImage.setImageBitmap(ScreenShot.takeScreenShot(this, main, 62, 110));
        backgroundGray.setOnClickListener(this);
    }

    @Override
    public void startMeterBindDetail(List<Meter> meterList) {
        // Only the first meter is used, so the list must not be empty, or get(0) throws.
        Meter meter = meterList.get(0);

        Intent intent = new Intent(this, BindingMeterDetailActivity.class);
        intent.putExtra("meter", meter);
        startActivityForResult(intent, BIND_MORE_METER_REQUEST_CODE);
    }

    @Override
    public void startBindingMoreMeter(List<Meter> meterList) {
        Intent intent = new Intent(this, BindingMeterOneTouchActivity.class);
        // The cast needs the presenter's list type to be Serializable; otherwise a
        // ClassCastException is thrown here.
        intent.putExtra("MeterList", (Serializable) meterList);
        startActivityForResult(intent, BIND_MORE_METER_REQUEST_CODE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch-down hides the soft keyboard for the focused view. The event is still
        // dispatched normally, so taps keep reaching their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                KeyBoardUtils.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
