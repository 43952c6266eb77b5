/*
 * Lets the user pick a city and a gas company, then either follows that company through the
 * presenter or hands the choice back to the caller. onCreate finds the views, injects
 * SelectCompanyPresenter through a Dagger component and reads the caller's extras in initData. An
 * empty city falls back to a default city, and a missing company triggers getCompanyInfo, whose
 * answer arrives in setMerchantInfo. The city and company pickers report back through
 * onActivityResult, and the complete button ends in setAttentionMct, either directly or after the
 * presenter's follow request succeeds. The comeFrom extra picks the title, whether back is shown
 * and blocked, and how completion ends.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.GasCompany;
import com.cymevio.igas.data.model.MerchantInfo;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.view.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class SelectCompanyActivity extends TitleMVPBaseActivity implements View.OnClickListener, SelectCompanyPresenter.View {

    //request_code
    private final static int TO_CHOOSECITY_REQUEST_CODE = 1;
    private final static int TO_CHOOSECOMPANY_REQUEST_CODE = 0;

    private LinearLayout cityMenuLayout;
    private LinearLayout compantMenuLayout;
    private TextView city;
    private TextView company;
    private Button completeBtn;
    /**
     * merchantCode and merchantName become null when the chosen city has no company, and the
     * complete button refuses to continue while either is null.
     */
    private String merchantCode;
    /**
     * cityCode is sent to the company picker and to getCompanyInfo, and setMerchantInfo overwrites
     * it with the city code of the first returned merchant.
     */
    private String cityCode;
    private String cityName;
    private String merchantName;

    /**
     * sysType is only read back when comeFrom is 3, where it goes into the returned GasCompany.
     */
    private String sysType;//系统类型

    private RelativeLayout topMenuLeftTv;

    //来自哪里
    private int comeFrom;

    private final static int FROM_SELECT_COMPANY = 2;

    /**
     * Filled by SelectCompanyComponent.inject in onCreate, so it is null before that call.
     */
    @Inject
    SelectCompanyPresenter selectCompanyPresenter;

    //默认的城市编码和名字
    private static final String HANG_ZHOU_CODE = "0571";
    private static final String HANG_ZHOU = "杭州";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcompany);
        findView();
        initView();

        // The component must be built and injected before register and start, because both use the
        // presenter field; initData comes last because it may already call getCompanyInfo.
        DaggerSelectCompanyComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .selectCompanyPresenterModule(new SelectCompanyPresenterModule(this))
                .build().inject(this);
        register(selectCompanyPresenter);
        selectCompanyPresenter.start();
        initData();
    }

    private void findView() {
        cityMenuLayout = (LinearLayout) findViewById(R.id.cityMenuLayout);
        compantMenuLayout = (LinearLayout) findViewById(R.id.compantMenuLayout);
        completeBtn = (Button) findViewById(R.id.completeBtn);
        city = (TextView) findViewById(R.id.city);
        company = (TextView) findViewById(R.id.company);
        topMenuLeftTv = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
    }

    private void initView() {
        cityMenuLayout.setOnClickListener(this);
        compantMenuLayout.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        topMenuLeftTv.setOnClickListener(this);
    }

    private void initData() {

        Intent intent = getIntent();
        comeFrom = intent.getIntExtra("comeFrom", -1);
        cityCode = intent.getStringExtra("cityCode");
        cityName = intent.getStringExtra("cityName");
        merchantCode = intent.getStringExtra("merchantCode");
        merchantName = intent.getStringExtra("merchantName");
        sysType = intent.getStringExtra("sysType");
        // Example: launched with a cityCode but no cityName, the pair counts as missing, so the
        // default city is shown and its companies are fetched; the reply then replaces any
        // merchant passed in.
        if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(cityName)) {
            cityName = HANG_ZHOU;
            cityCode = HANG_ZHOU_CODE;
            city.setText(cityName);
            selectCompanyPresenter.getCompanyInfo(cityCode);
        } else {
            city.setText(cityName);
            // With a city but an incomplete merchant pair, the first company of that city is
            // loaded; with both merchant extras present, no request is made and the given merchant
            // is kept.
            if (TextUtils.isEmpty(merchantCode) || TextUtils.isEmpty(merchantName)) {
                selectCompanyPresenter.getCompanyInfo(cityCode);
            } else {
                company.setText(merchantName);
            }
        }

        // Only comeFrom 1 hides the back button. Values 2 and 3 share the switch title, and any
        // other value, including the -1 used when the extra is absent, gets the follow title.
        switch (comeFrom) {
            case 1:
                setTitle(getString(R.string.followCompany));
                topMenuLeftTv.setVisibility(View.GONE);
                break;
            case 2:
                setTitle(getString(R.string.switchCompany));
                break;
            case 3:
                setTitle(getString(R.string.switchCompany));
                break;
            default:
                setTitle(getString(R.string.followCompany));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setPresenter(SelectCompanyPresenter presenter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker result leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_CHOOSECITY_REQUEST_CODE:
                    cityName = data.getStringExtra("selectCity");
                    city.setText(cityName);
                    cityCode = data.getStringExtra("selectCityCode");
                    // Once setMerchantInfo runs, the new city's first company replaces the current
                    // one, so the old merchant is not kept across a city change.
                    selectCompanyPresenter.getCompanyInfo(cityCode);
                    break;
                case TO_CHOOSECOMPANY_REQUEST_CODE:
                    GasCompany gasCompanyPojo = (GasCompany) data.getSerializableExtra("selectCompany");
                    if (gasCompanyPojo != null) {
                        // The short name is preferred, and an empty short name falls back to the
                        // full merchant name, the same rule setMerchantInfo uses.
                        merchantName = TextUtils.isEmpty(gasCompanyPojo.getMerchantShortName()) ? gasCompanyPojo.getMerchantName() : gasCompanyPojo.getMerchantShortName();
                        merchantCode = gasCompanyPojo.getMerchantCode();
                        sysType = gasCompanyPojo.getSysType();
                        company.setText(merchantName);
                        company.setTextColor(ContextCompat.getColor(this, R.color.gray300));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityMenuLayout:
                // The city picker answers with selectCity and selectCityCode extras, which are
                // read in onActivityResult.
                startActivityForResult(new Intent(this, ChooseCityActivity.class).putExtra("whichWayTo", 2), TO_CHOOSECITY_REQUEST_CODE);
                break;
            case R.id.compantMenuLayout:
                // The company picker gets the current cityCode and returns a GasCompany under
                // selectCompany.
                startActivityForResult(new Intent(this, ChooseCompanyActivity.class).putExtra("cityCode", cityCode), TO_CHOOSECOMPANY_REQUEST_CODE);
                break;
            case R.id.completeBtn:
                // Only null counts as missing here; setMerchantInfo sets both fields to null when
                // the city has no company, which leads to this toast.
                if (merchantCode == null || merchantName == null) {
                    new DialogUtil().showToast(this, "请选择正确的燃气公司");
                } else {
                    // For comeFrom 1 and 2 the follow request is sent, and its successful answer
                    // closes the screen through setAttentionMct. comeFrom 3 only returns the
                    // choice, and any other value does nothing.
                    switch (comeFrom) {
                        case 1:
                        case 2:

                            selectCompanyPresenter.setAttentionMct(merchantCode);
                            return;
                        case 3:
                            break;
                        default:
                            return;
                    }
                    // Reached only for comeFrom 3, which builds the result directly without a
                    // network call.
                    setAttentionMct();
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
    public void setMerchantInfo(List<MerchantInfo> merchantInfoList) {
        // Only the first merchant of the list is used. A null or empty list shows a red notice and
        // clears the merchant fields, leaving cityCode unchanged, so completion is refused until
        // another city yields a company.
        if (merchantInfoList != null && merchantInfoList.size() != 0) {
            MerchantInfo merchantInfo = merchantInfoList.get(0);
            company.setText(TextUtils.isEmpty(merchantInfo.getMerchantShortName()) ? merchantInfo.getMerchantName() : merchantInfo.getMerchantShortName());
            company.setTextColor(ContextCompat.getColor(this, R.color.gray300));
            merchantName = TextUtils.isEmpty(merchantInfo.getMerchantShortName()) ? merchantInfo.getMerchantName() : merchantInfo.getMerchantShortName();
            merchantCode = merchantInfo.getMerchantCode();
            cityCode = merchantInfo.getCityCode();
            sysType = merchantInfo.getSysType();
        } else {
            company.setText("该城市暂无燃气公司开通此功能");
            company.setTextColor(ContextCompat.getColor(this, R.color.red100));
            merchantName = null;
            merchantCode = null;
            sysType = null;
        }

    }

    @Override
    public void setAttentionMct() {
        // For 1 and 2 this runs as the presenter's success callback, posting a HomeRefreshEvent on
        // the default EventBus before closing. For 3 the current selection is packed into a
        // GasCompany and returned with RESULT_OK, and other values do nothing.
        switch (comeFrom) {
            case 1:
                EventBus.getDefault().post(new HomeRefreshEvent(true));//刷新首页数据
                finish();

                break;
            case 2:
                EventBus.getDefault().post(new HomeRefreshEvent(true));//刷新首页数据
                finish();
                break;
            case 3: {
                GasCompany gasCompanyPojo = new GasCompany();
                gasCompanyPojo.setSysType(sysType);
                gasCompanyPojo.setMerchantCode(merchantCode);

                // Only the resolved display name is stored, so a short name, when present, is what
                // the caller receives as merchantName.
                gasCompanyPojo.setMerchantName(merchantName);
                gasCompanyPojo.setCityCode(cityCode);
                gasCompanyPojo.setCityName(cityName);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the same selectCompany key that this activity itself reads from its company
                // picker.
                bundle.putSerializable("selectCompany", gasCompanyPojo);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When comeFrom is 1, the listed keys, including Back, return true without reaching the
        // default handling, so the user cannot leave the follow screen with them; all other keys,
        // and all other comeFrom values, get the default handling.
        boolean retVal = true;
        if (comeFrom == 1) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_CALL:
                case KeyEvent.KEYCODE_STAR:
                case KeyEvent.KEYCODE_SYM:
                    break;
                default:
                    retVal = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            retVal = super.onKeyDown(keyCode, event);
        }

        return retVal;
    }
}
