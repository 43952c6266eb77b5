/*
 * Lists gas, water or electricity companies for the city named in the launching intent. onCreate
 * builds the Dagger component from the application's repositories component and a module that
 * wraps this activity as the presenter's view. It then registers the injected presenter and lets
 * initData choose which fetch to start. The presenter reports back through one of the three
 * init*List callbacks, and each installs a new adapter on the same ListView.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.ElectricityCompanyAdapter;
import com.cymevio.igas.adapter.GasCompanyAdapter;
import com.cymevio.igas.adapter.WaterCompanyAdapter;
import com.cymevio.igas.data.model.ElectricityCompany;
import com.cymevio.igas.data.model.GasCompany;
import com.cymevio.igas.data.model.WaterCompany;

import java.util.List;

import javax.inject.Inject;

/**
 * 选择燃气水电费公司界面
 */
public class ChooseCompanyActivity extends TitleMVPBaseActivity implements ChooseCompanyPresenter.View, View.OnClickListener {

    private ListView companyList;
    private GasCompanyAdapter gasCompanyAdapter;
    private WaterCompanyAdapter waterCompanyAdapter;
    private ElectricityCompanyAdapter electricityCompanyAdapter;
    private String cityCode;
    private String cityName;
    private Intent intent;

    @Inject
    public ChooseCompanyPresenter chooseCompanyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_company);

        // Injection has to come before register and initData, because both use
        // chooseCompanyPresenter, which stays null until inject runs.
        DaggerChooseCompanyComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .chooseCompanyPresenterModule(new ChooseCompanyPresenterModule(this))
                .build()
                .inject(this);

        register(chooseCompanyPresenter);
        findView();
        initData();
    }

    private void findView() {
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        companyList = (ListView) findViewById(R.id.companyList);
    }

    private void initData() {
        intent = getIntent();
        cityCode = intent.getStringExtra("cityCode");
        cityName = intent.getStringExtra("cityName");

        // -1 (no extra given) means gas companies, looked up by city code. 1 and 2 mean water and
        // electricity companies, looked up by city name. Any other value sets no title and starts
        // no fetch.
        int queryType = intent.getIntExtra("queryType", -1);
        switch (queryType) {
            case -1:
                setTitle(getString(R.string.gasCompany));
                chooseCompanyPresenter.getGasCompanyInfo(cityCode);
                break;
            case 1:
                setTitle(getString(R.string.chooseWaterAndElecityCompany));
                chooseCompanyPresenter.getWaterCompanyInfo(cityName);
                break;
            case 2:
                setTitle(getString(R.string.chooseWaterAndElecityCompany));
                chooseCompanyPresenter.getElectricityCompanyInfo(cityName);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because the presenter is already held through the injected field.
     */
    @Override
    public void setPresenter(ChooseCompanyPresenter presenter) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void initGasCompanyList(List<GasCompany> gasCompanyList) {
        gasCompanyAdapter = new GasCompanyAdapter(this, this, gasCompanyList);
        companyList.setAdapter(gasCompanyAdapter);
    }

    @Override
    public void initWaterCompanyList(List<WaterCompany> waterCompanyList) {
        waterCompanyAdapter = new WaterCompanyAdapter(this, this, waterCompanyList);
        companyList.setAdapter(waterCompanyAdapter);
    }

    @Override
    public void initElectricityCompanyList(List<ElectricityCompany> electricityCompanyList) {
        electricityCompanyAdapter = new ElectricityCompanyAdapter(this, this, electricityCompanyList);
        companyList.setAdapter(electricityCompanyAdapter);
    }
}
