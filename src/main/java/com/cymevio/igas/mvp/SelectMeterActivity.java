/*
 * Shows the user's gas meters in a list and, when one is tapped, opens the screen that matches the
 * menu type passed by the caller. onCreate reads the menuTypeEnum extra and an array of
 * MeterTypeEnum, hands the array to SelectMeterPresenterModule through a Dagger component, then
 * starts and registers the presenter. The list arrives through showList, and a tap goes to
 * showBizActivity, which asks the presenter for the meter's index and forwards it as the pos
 * extra.
 */
package com.cymevio.igas.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.MeterAdapter;
import com.cymevio.igas.enums.MenuTypeEnum;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.mvp.seltaza.ManualMeterReadingActivity;
import com.cymevio.igas.mvp.seltaza.PayConfirmMecActivity;
import com.cymevio.igas.pojo.MeterInfoPojo;

import java.util.List;

import javax.inject.Inject;

/**
 * 选择燃气表
 */
public class SelectMeterActivity extends TitleMVPBaseActivity implements SelectMeterPresenter.SelectMeterView {
    MenuTypeEnum menuTypeEnum;
    ListView meterLV;

    @Inject
    SelectMeterPresenter presenter;

    @Override
    public void setPresenter(SelectMeterPresenter presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_meter);
        setTitle("选择燃气表");
        meterLV = (ListView) findViewById(R.id.meterLV);
        menuTypeEnum = (MenuTypeEnum) getIntent().getSerializableExtra("menuTypeEnum");
        // A serialized enum array comes back from the intent as Object[], so each element is cast
        // into a new MeterTypeEnum array before use.
        Object[] objects = (Object[]) getIntent().getSerializableExtra("meterTypeEnum");
        MeterTypeEnum[] meterTypeEnums = new MeterTypeEnum[objects.length];
        for (int i = 0; i < objects.length; i++) {
            meterTypeEnums[i] = (com.cymevio.igas.enums.MeterTypeEnum) objects[i];
        }
        DaggerSelectMeterComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .selectMeterPresenterModule(new SelectMeterPresenterModule(this, meterTypeEnums))
                .build()
                .inject(this);
        presenter.start();
        register(presenter);
    }

    @Override
    public void showBizActivity(MeterInfoPojo meterInfoPojo) {

        // Example: an index of -1 for E_ARREARS_PAY shows the common error toast and closes this
        // screen, while for E_SERVICE_DECLARE the -1 is forwarded as pos and the service screen
        // still opens.
        int pos = presenter.getMeterIndex(meterInfoPojo);
        Intent intent = new Intent();
        intent.putExtra("pos", pos);
        if (pos == -1 && menuTypeEnum != MenuTypeEnum.E_SERVICE_DECLARE) {
            showCommonErrorToast();
            finish();
            return;
        }
        // Every target is started with the same request code 10021, and menu types without a case
        // start nothing.
        switch (menuTypeEnum) {
            case E_UPDATE_METER:
                intent.setClass(getContext(), ManualMeterReadingActivity.class);
                startActivityForResult(intent, 10021);
                break;
            case E_ARREARS_PAY:
                intent.setClass(getContext(), PayConfirmMecActivity.class);
                startActivityForResult(intent, 10021);
                break;
            // E_IC_CHARGE opens the PayConfirmICActivity from the seltaza package, while
            // G_IC_RECHARGE opens the class of the same name in this package.
            case E_IC_CHARGE:
                intent.setClass(getContext(), com.cymevio.igas.mvp.seltaza.PayConfirmICActivity.class);
                startActivityForResult(intent, 10021);
                break;
            case E_SERVICE_DECLARE:
                intent.setClass(getContext(), ServiceRequestDetailActivity.class);
                startActivityForResult(intent, 10021);
                break;
            case G_IC_RECHARGE:
                intent.setClass(getContext(), PayConfirmICActivity.class);
                startActivityForResult(intent, 10021);
                break;
            case G_IOT_RECHARGE:
                intent.setClass(getContext(), PayConfirmIOTActivity.class);
                startActivityForResult(intent, 10021);
                break;
        }
    }

    @Override
    public void showList(final List<MeterInfoPojo> meters) {
        MeterAdapter meterAdapter = new MeterAdapter(this, meters);
        meterLV.setAdapter(meterAdapter);
        // The listener keeps the list passed in and reads the tapped meter from it by position.
        meterLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                showBizActivity(meters.get(position));
            }
        });
    }

    /**
     * Returns the activity itself, for use in intent.setClass.
     */
    Activity getContext() {
        return this;
    }
}
