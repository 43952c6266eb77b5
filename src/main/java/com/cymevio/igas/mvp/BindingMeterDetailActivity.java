/*
 * Shows one meter passed in the launching intent and lets the user bind it under a name typed into
 * a popup. onCreate injects the presenter, then runs findView, initData and initView in that
 * order: initData needs the type views already found, and initView reads fields of the meter that
 * initData loads. Confirming the popup hands the meter id, the typed name and the company code to
 * the presenter. After a successful bind the presenter calls setHomeFresh and then goToHome, which
 * post events on the default EventBus and close the screen with result 1001.
 */
package com.cymevio.igas.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.event.MeterBindEvent;
import com.cymevio.igas.view.popupwindow.NameGasMeterPopupWindow;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class BindingMeterDetailActivity extends TitleMVPBaseActivity implements BindingMeterDetailPresenter.View, View.OnClickListener {

    @Inject
    BindingMeterDetailPresenter bindingMeterDetailPresenter;

    /**
     * Loaded from the "meter" extra in initData, then read by initView, the bind button and the
     * popup's confirm listener, so it must be set before any of them run.
     */
    private Meter meter;

    /**
     * A new popup is created on each press of the bind button; the confirm listener reads the name
     * from the most recent one.
     */
    private NameGasMeterPopupWindow nameGasMeterPopupWindow;

    private LinearLayout meterTypeLayout;
    private TextView meterTypeTxt;

    /**
     * Type code of the meter; a null or empty value hides the whole type row.
     */
    private String bindMeterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_bind_detail);
        // Builds the component from the application-wide repositories component and a module that
        // supplies this activity as the presenter's View, then fills the @Inject field; the
        // presenter is used just below, so this has to come first.
        DaggerBindingMeterDetailComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .bindingMeterDetailPresenterModule(new BindingMeterDetailPresenterModule(this))
                .build().inject(this);
        register(bindingMeterDetailPresenter);
        findView();
        initData();
        initView();
        bindingMeterDetailPresenter.start();
    }

    private void findView(){
        meterTypeLayout = (LinearLayout) findViewById(R.id.meterTypeLayout);
        meterTypeTxt = (TextView) findViewById(R.id.meterType);
    }

    private void initView() {
        setTitle(getString(R.string.meterBindDetail));
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        findViewById(R.id.bindingBtn).setOnClickListener(this);
        tellViewEmpty(R.id.archivesCodeLayout,meter.getArchivesCode(),R.id.archivesCode);
        tellViewEmpty(R.id.userNameLayout,meter.getUserName(),R.id.userName);
        tellViewEmpty(R.id.mobileNumLayout,meter.getMobileNum(),R.id.mobileNum);
        tellViewEmpty(R.id.companyNameLayout,meter.getCompanyName(),R.id.companyName);
        tellViewEmpty(R.id.dateLayout,meter.getDate(),R.id.date);
        tellViewEmpty(R.id.meterNoLayout,meter.getMeterNo(),R.id.meterNo);
        tellViewEmpty(R.id.addressLayout,meter.getAddress(),R.id.address);
    }

    private void initData() {
        // The extra must be present; getMeterType on the next line is called on whatever this cast
        // returns.
        meter = (Meter) getIntent().getSerializableExtra("meter");
        bindMeterType = meter.getMeterType();

        if (TextUtils.isEmpty(bindMeterType)){
            meterTypeLayout.setVisibility(View.GONE);
        }else{
            meterTypeLayout.setVisibility(View.VISIBLE);
            // Maps the type code to its enum value and shows that value's payTxt label.
            MeterTypeEnum meterTypeEnum = MeterTypeEnum.ofCode(bindMeterType);
            meterTypeTxt.setText(meterTypeEnum.payTxt());
        }

    }

    @Override
    public void setPresenter(BindingMeterDetailPresenter presenter) {

    }

    /**
     * Hides the row when the value is null or empty, since TextUtils.isEmpty covers both, and
     * otherwise shows the row and writes the value into its text view; for example, an empty
     * mobile number removes the mobileNum row entirely.
     */
    private void tellViewEmpty(int layoutResourse, String str, int textResourse) {
        if (TextUtils.isEmpty(str)) {
            findViewById(layoutResourse).setVisibility(View.GONE);
        } else {
            findViewById(layoutResourse).setVisibility(View.VISIBLE);
            ((TextView) findViewById(textResourse)).setText(str);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.bindingBtn:
                // The meter's user name is passed to the popup, and itemsOnClick becomes its click
                // listener.
                nameGasMeterPopupWindow = new NameGasMeterPopupWindow(this, meter.getUserName(), itemsOnClick);
                nameGasMeterPopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Confirm listener of the popup: it dismisses the popup, then binds with the meter's app id,
     * the name typed into the popup and the meter's company code. It relies on the bind-button
     * branch having set nameGasMeterPopupWindow.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            nameGasMeterPopupWindow.dismiss();
            bindingMeterDetailPresenter.bindMeter(meter.getAppMeterId(), nameGasMeterPopupWindow.getUpdateGasName(), meter.getCompanyCode());

        }
    };

    /**
     * Called by the presenter after a successful bind, before goToHome.
     */
    @Override
    public void setHomeFresh() {
        EventBus.getDefault().post(new HomeRefreshEvent(true));
    }

    @Override
    public void goToHome() {
        // The event is posted and result code 1001 is set before finish, so the caller receives
        // both.
        EventBus.getDefault().post(new MeterBindEvent(false, true));
        setResult(1001);
        finish();
    }
}
