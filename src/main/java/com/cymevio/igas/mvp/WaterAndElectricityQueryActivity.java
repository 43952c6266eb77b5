package com.cymevio.igas.mvp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.BillAmount;
import com.cymevio.igas.data.model.ElectricityCompany;
import com.cymevio.igas.data.model.ElectricityHistory;
import com.cymevio.igas.data.model.WaterCompany;
import com.cymevio.igas.data.model.WaterRechargeHistory;
import com.cymevio.igas.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 通用的水费电费账户查询输入页面
 */
public class WaterAndElectricityQueryActivity extends TitleMVPBaseActivity implements View.OnClickListener, WaterAndElectricityQueryPresenter.View {

    @Inject
    public WaterAndElectricityQueryPresenter presenter;

    private static final String HANG_ZHOU_CODE = "0571";
    private List<String> lastAccountList = new ArrayList<String>();
    private List<String> userList = new ArrayList<String>();
    private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    private EditText accountEdit;
    private LinearLayout guid;
    private ImageView guidImage;
    private Button nextBtn;
    private LinearLayout companyAreaLL;
    private TextView companyArea;
    private LinearLayout companyLL;
    private TextView company;
    private TextView guidQuestion;
    private TextView guidAnswer;
    private TextView feeType;
    private ImageView feeTypeImage;
    private LinearLayout main;
    private ListView accountList;
    private WaterCompany waterCompany;
    private ElectricityCompany electricityCompanyPojo;
    private String bill;
    private String cityName;

    /**
     * 1 查询水费 2 查询电费
     */
    private int energy = 0;
    private boolean accountIsShow = false;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_and_electricity_query);
        // Injection must run before register(presenter), since the presenter field stays null
        // until inject(this) fills it.
        DaggerWaterAndElectricityQueryComponent.builder().repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .waterAndElectricityQueryPresenterModule(new WaterAndElectricityQueryPresenterModule(this))
                .build().inject(this);
        register(presenter);
        accountEdit = (EditText) findViewById(R.id.accountEdit);
        guid = (LinearLayout) findViewById(R.id.guid);
        guidImage = (ImageView) findViewById(R.id.guidImage);
        feeTypeImage = (ImageView) findViewById(R.id.feeTypeImage);
        feeType = (TextView) findViewById(R.id.feeType);
        main = (LinearLayout) findViewById(R.id.main);
        companyAreaLL = (LinearLayout) findViewById(R.id.companyAreaLL);
        companyArea = (TextView) findViewById(R.id.companyArea);
        companyLL = (LinearLayout) findViewById(R.id.companyLL);
        company = (TextView) findViewById(R.id.company);
        guidQuestion = (TextView) findViewById(R.id.guidQuestion);
        guidAnswer = (TextView) findViewById(R.id.guidAnswer);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        companyAreaLL.setOnClickListener(this);
        companyLL.setOnClickListener(this);
        main.setOnClickListener(this);
        // Only 1 (water) and 2 (electricity) are accepted; any other value, including a missing
        // extra, finishes the activity in the switch below.
        energy = getIntent().getIntExtra("energy", 0);
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        // 下一步按钮、指南按钮
        guidImage.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        // 获取当前城市
        SharedPreferences sp = getSharedPreferences("CITY_CODE", 0);
        String cityCode = sp.getString("currentCitycode", "0000");
        // The "0000" default is not empty, so this fallback only applies when an empty string was
        // stored.
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = HANG_ZHOU_CODE;
        }
        cityName = StringUtil.getCityName(this, cityCode);
        companyArea.setText(cityName);
        // Each branch starts a history request; its callback either fills the account and company
        // from the newest record or falls back to a company lookup for the city.
        switch (energy) {
            case 1:
                setTitle(getResources().getString(R.string.waterPayment));
                feeTypeImage.setImageResource(R.mipmap.water_icon);
                feeType.setText(getResources().getString(R.string.chargeForWater));
                getWaterRechargeHis();
                break;
            case 2:
                setTitle(getResources().getString(R.string.electricityPayment));
                feeTypeImage.setImageResource(R.mipmap.electric_icon);
                feeType.setText(getResources().getString(R.string.chargeForElectricity));
                getElectricityRechargeHis();
                break;
            default:
                finish();
                return;
        }
        // Tapping the account field toggles the recent-account list only when history exists.
        // Returning false keeps the normal touch handling, so focus and the keyboard still work.
        accountEdit.setOnTouchListener(new View.OnTouchListener() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && lastAccountList.size() > 0) {
                    if (!accountIsShow) {
                        findViewById(R.id.accountLayout).setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.GONE);
                        guid.setVisibility(View.GONE);
                        accountIsShow = true;
                    } else {
                        findViewById(R.id.accountLayout).setVisibility(View.GONE);
                        nextBtn.setVisibility(View.VISIBLE);
                        guid.setVisibility(View.GONE);
                        nextBtn.setEnabled(true);
                        accountIsShow = false;
                    }
                }
                return false;
            }
        });
        accountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit re-enables the next button, which the guide toggle may have disabled.
                nextBtn.setEnabled(true);
                // With history present, an empty field shows the recent-account list in place of
                // the next button, and typing hides it again.
                if (lastAccountList.size() > 0) {
                    if (s.length() <= 0) {
                        findViewById(R.id.accountLayout).setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.accountLayout).setVisibility(View.GONE);
                        nextBtn.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * 查询用户最近的水费充值记录信息
     */
    private void getWaterRechargeHis() {
        showWaiting();
        presenter.getWaterHistory();
    }

    /**
     * 查询用户最近的电费充值记录信息
     */
    private void getElectricityRechargeHis() {
        showWaiting();
        presenter.getElectricityHistory();
    }

    /**
     * 清除最近一次使用记录
     */
    private void deleteWaterRechargeHis() {
        showWaiting();
        presenter.deleteWaterHistory();
    }

    /**
     * 清除最近一次使用记录
     */
    private void deleteElectricityRechargeHis() {
        showWaiting();
        presenter.deleteElectricityHistory();
    }

    /**
     * 查询当前城市的缴费单位
     */
    private void getWaterCompany() {
        showWaiting();
        // The water lookup reads the area label while the electricity lookup uses cityName; both
        // are set together when a city is picked or history is loaded.
        presenter.getWaterCompanyInfo(companyArea.getText().toString());
    }

    /**
     * 查询当前城市的电费缴费单位
     */
    private void getElectricityCompany() {
        showWaiting();
        presenter.getElectricityCompanyInfo(cityName);
    }

    /**
     * 查询当前账户的水费金额
     */
    private void getWaterQuary() {
        // The waiting dialog is closed first so the toast can show; it is reopened only when a
        // query is actually sent.
        dismissWaiting();
        // The company label is compared with the "no payment unit" text to tell that no usable
        // company was found for the city.
        if (getString(R.string.NoWaterPayment).equals(company.getText())) {
            showToast("请选择正确的收缴单位");
        } else {
            showWaiting();
            presenter.queryWaterBill(waterCompany.getCode(), accountEdit.getText().toString());

        }
    }

    /**
     * 查询电费金额
     */
    private void getElectricityQuary() {
        dismissWaiting();
        if (getString(R.string.NoElectricityPayment).equals(company.getText())) {
            showToast("请选择正确的收缴单位");
        } else {
            showWaiting();
            presenter.queryElectricityBill(electricityCompanyPojo.getCompanyCode(),
                    accountEdit.getText().toString());
        }
    }

    /**
     * 处理最近一次的水费充值记录信息
     */
    private void handlerGetWaterRechargeHis(List<WaterRechargeHistory> result) {
        // Every record adds one account and one empty user label, so lastAccountList and userList
        // stay the same length, as initUserList expects. Only the first record sets the account
        // field and the company.
        for (int i = 0; i < result.size(); i++) {
            lastAccountList.add(result.get(i).getWaterNum());
            userList.add("");
            if (i == 0) {
                accountEdit.setText(TextUtils.isEmpty(result.get(i).getWaterNum()) ? "" : result.get(i).getWaterNum());
                if (waterCompany == null) {
                    waterCompany = new WaterCompany();
                }
                waterCompany.setCity(TextUtils.isEmpty(result.get(i).getWaterCity()) ? "" : result.get(i).getWaterCity());
                waterCompany.setCompany(TextUtils.isEmpty(result.get(i).getWaterCompany()) ? "" : result.get(i).getWaterCompany());
                waterCompany.setCode(TextUtils.isEmpty(result.get(i).getWaterProductCode()) ? "" : result.get(i).getWaterProductCode());
            }
        }
        // If the history is empty, the default company for the current city is looked up instead.
        if (lastAccountList.size() > 0) {
            initUserList();
            // waterCompany is set here because a non-empty list means index 0 ran in the loop
            // above.
            company.setText(waterCompany.getCompany());
            company.setTextColor(ContextCompat.getColor(this, R.color.gray300));
            companyArea.setText(waterCompany.getCity());
            cityName = waterCompany.getCity();
        } else {
            getWaterCompany();
        }
    }

    /**
     * 处理最近一次的电费充值记录信息
     */
    private void handlerGetElectricityRechargeHis(List<ElectricityHistory> result) {

        // Same pairing as the water history: one account and one empty user label per record, with
        // the company taken from the first record.
        for (int i = 0; i < result.size(); i++) {
            ElectricityHistory history = result.get(i);
            lastAccountList.add(history.getPaymentNumber());
            userList.add("");
            if (i == 0) {
                accountEdit.setText(TextUtils.isEmpty(history.getPaymentNumber()) ? "" : history.getPaymentNumber());
                if (electricityCompanyPojo == null) {
                    electricityCompanyPojo = new ElectricityCompany();
                }
                electricityCompanyPojo.setCity(TextUtils.isEmpty(history.getCity()) ? "" : history.getCity());
                electricityCompanyPojo.setCompanyName(TextUtils.isEmpty(history.getCompanyName()) ? "" : history.getCompanyName());
                electricityCompanyPojo.setProvince(TextUtils.isEmpty(history.getProvince()) ? "" : history.getProvince());
                electricityCompanyPojo.setCompanyCode(TextUtils.isEmpty(history.getElectricCompanyCode()) ? "" : history.getElectricCompanyCode());
            }
        }
        if (lastAccountList.size() > 0) {
            initUserList();
            company.setText(electricityCompanyPojo.getCompanyName());
            company.setTextColor(ContextCompat.getColor(this, R.color.gray300));
            companyArea.setText(electricityCompanyPojo.getCity());
            cityName = electricityCompanyPojo.getCity();
        } else {
            getElectricityCompany();
        }
    }


    /**
     * 处理缴费单位
     */
    private void handlerGetWaterCompany(List<WaterCompany> result) {
        if (result == null || result.size() == 0) {
            company.setText(getResources().getString(R.string.NoWaterPayment));
            company.setTextColor(ContextCompat.getColor(this, R.color.red100));
            // An empty WaterCompany is stored so waterCompany is never left null after a failed
            // lookup.
            waterCompany = new WaterCompany();
        } else {
            waterCompany = result.get(0);
            company.setText(waterCompany.getCompany());
            company.setTextColor(ContextCompat.getColor(this, R.color.gray300));
        }
    }

    /**
     * 处理电费缴费单位
     */
    private void handlerGetElectricityCompany(List<ElectricityCompany> result) {
        dismissWaiting();
        // On an empty result electricityCompanyPojo keeps its previous value, and the red "no
        // payment" label blocks the query in getElectricityQuary.
        if (result == null || result.size() == 0) {
            company.setText(getResources().getString(R.string.NoElectricityPayment));
            company.setTextColor(ContextCompat.getColor(this, R.color.red100));
        } else {
            electricityCompanyPojo = result.get(0);
            company.setText(electricityCompanyPojo.getCompanyName());
            company.setTextColor(ContextCompat.getColor(this, R.color.gray300));
        }
    }

    /**
     * 处理查询水费的结果
     */
    private void handlerGgetWaterQuary(BillAmount result) {
        bill = result.getBill();
        Intent intent = new Intent(WaterAndElectricityQueryActivity.this,
                WaterAndElectricityPaymentActivity.class);
        // The payment screen reads the company under a key that depends on the fee type, together
        // with the energy value.
        intent.putExtra("waterCompanyPojo", waterCompany);
        intent.putExtra("energy", energy);
        intent.putExtra("paymentNumber", accountEdit.getText().toString());
        intent.putExtra("rechargeMoney", bill);
        startActivity(intent);
    }

    /**
     * 处理查询电费的结果
     */
    private void handlerGetElectricityQuary(BillAmount result) {
        dismissWaiting();
        bill = result.getBill();
        Intent intentE = new Intent(WaterAndElectricityQueryActivity.this,
                WaterAndElectricityPaymentActivity.class);
        intentE.putExtra("electricityCompanyPojo", electricityCompanyPojo);
        intentE.putExtra("energy", energy);
        intentE.putExtra("paymentNumber", accountEdit.getText().toString());
        intentE.putExtra("rechargeMoney", bill);
        startActivity(intentE);
    }


    // *************************************************以下是历史充值记录部分*************************************************

    /**
     * 显示历史缴费号码列表，点击后填入输入框
     */
    private void initUserList() {
        // Items are appended and never cleared, so calling this again would show each history
        // account twice.
        accountList = (ListView) findViewById(R.id.phoneNumberListview);
        for (int i = 0; i < lastAccountList.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("accountItem", lastAccountList.get(i));
            map.put("userItem", userList.get(i));
            items.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, items,
                R.layout.item_for_select_user_number, new String[]{"accountItem", "userItem"},
                new int[]{R.id.numberItem, R.id.contextItem});
        accountList.setAdapter(adapter);
        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into lastAccountList because the adapter rows were
                // built in the same order.
                String number = lastAccountList.get(position);
                accountEdit.setText(number);
                findViewById(R.id.accountLayout).setVisibility(View.GONE);
                nextBtn.setVisibility(View.VISIBLE);
                // The cursor is moved to the end of the filled-in number.
                accountEdit.setSelection(number.length());
            }
        });
    }

    // 结束———————————————————————————————————————————————————————————————————————————
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 or 2 equals energy, as passed by the companyLL click; code 0 is the city
        // chooser.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            waterCompany = (WaterCompany) data.getSerializableExtra("selectCompany");
            if (waterCompany != null) {
                company.setText(waterCompany.getCompany());
                company.setTextColor(ContextCompat.getColor(this, R.color.gray300));
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            electricityCompanyPojo = (ElectricityCompany) data.getSerializableExtra("selectCompany");
            if (electricityCompanyPojo != null) {
                company.setText(electricityCompanyPojo.getCompanyName());
                company.setTextColor(ContextCompat.getColor(this, R.color.gray300));
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            // A new city triggers a company lookup for the current fee type, replacing the old
            // company.
            cityName = data.getStringExtra("selectCity");
            companyArea.setText(cityName);
            switch (energy) {
                case 1:
                    getWaterCompany();
                    break;
                case 2:
                    getElectricityCompany();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        guid.setVisibility(View.GONE);
        nextBtn.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main:
                guid.setVisibility(View.GONE);
                nextBtn.setVisibility(View.VISIBLE);
                nextBtn.setEnabled(true);
                break;
            case R.id.guidImage:
                if (guid.getVisibility() == View.VISIBLE) {
                    guid.setVisibility(View.GONE);
                    findViewById(R.id.accountLayout).setVisibility(View.GONE);
                    nextBtn.setVisibility(View.VISIBLE);
                    nextBtn.setEnabled(true);
                } else {
                    // While the guide is shown the next button stays visible but disabled; closing
                    // the guide, tapping main, or resuming enables it again.
                    guid.setVisibility(View.VISIBLE);
                    findViewById(R.id.accountLayout).setVisibility(View.GONE);
                    nextBtn.setVisibility(View.VISIBLE);
                    nextBtn.setEnabled(false);
                }
                break;
            case R.id.nextBtn:
                // A blank account stops the flow here, so no bill query runs without an account
                // number.
                if (accountEdit.getText() == null || "".equals(accountEdit.getText().toString())) {
                    showToast("请输入缴费账户");
                } else {
                    if (energy == 1) {
                        getWaterQuary();
                    } else {
                        getElectricityQuary();
                    }
                }
                break;
            case R.id.companyAreaLL:
                // Request code 0 routes the chosen city back to onActivityResult.
                startActivityForResult(new Intent().setClassName(WaterAndElectricityQueryActivity.this, "com.cymevio.igas.mvp.ChooseCityActivity").putExtra("whichWayTo", 2), 0);
                break;
            case R.id.companyLL:
                Intent waterIntent = new Intent().setClassName(WaterAndElectricityQueryActivity.this, "com.cymevio.igas.mvp.ChooseCompanyActivity");
                waterIntent.putExtra("cityName", companyArea.getText().toString());
                waterIntent.putExtra("queryType", energy);
                // energy is used as the request code, so the result is handled as water (1) or
                // electricity (2).
                startActivityForResult(waterIntent, energy);
                break;
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.clear:
                // Both lists are cleared together to keep them the same length before the
                // server-side history is deleted.
                lastAccountList.clear();
                userList.clear();
                findViewById(R.id.accountLayout).setVisibility(View.GONE);
                nextBtn.setVisibility(View.VISIBLE);
                if (energy == 1) {
                    deleteWaterRechargeHis();
                } else {
                    deleteElectricityRechargeHis();
                }
                break;
        }
    }

    @Override
    public void setPresenter(WaterAndElectricityQueryPresenter presenter) {

    }

    @Override
    public void onGetWaterCompanys(List<WaterCompany> result) {
        handlerGetWaterCompany(result);
    }

    @Override
    public void onGetWaterHistory(List<WaterRechargeHistory> result) {
        handlerGetWaterRechargeHis(result);
    }

    /**
     * When history cannot be loaded, the flow falls back to the default company lookup, as for an
     * empty history.
     */
    @Override
    public void onGetWaterHistoryFail() {
        getWaterCompany();
    }

    @Override
    public void onGetElectricityHistoryFail() {
        getElectricityCompany();
    }

    @Override
    public void onQueryWaterBill(BillAmount result) {
        handlerGgetWaterQuary(result);
    }

    @Override
    public void onGetElectricityCompanys(List<ElectricityCompany> result) {
        handlerGetElectricityCompany(result);
    }

    @Override
    public void onGetElectricityHistory(List<ElectricityHistory> result) {
        handlerGetElectricityRechargeHis(result);
    }

    @Override
    public void onQueryElectricityBill(BillAmount result) {
        handlerGetElectricityQuary(result);
    }

}
