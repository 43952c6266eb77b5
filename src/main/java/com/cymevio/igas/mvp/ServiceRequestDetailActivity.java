/*
 * Collects a work order form, checks it and passes it to ServiceRequestDetailPresenter, which
 * reports success back through onWorkOrderCreated. onCreate binds the six text fields and builds
 * the injection graph from the application's repositories component, with this activity as the
 * view. It then registers the presenter, and only after that prefills fields from the logged-in
 * user. companyCode is the one value the user does not type: it comes from the user's followed
 * company or from the chosen meter, and submit sends it unchanged.
 */
package com.cymevio.igas.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.enums.MenuTypeEnum;
import com.cymevio.igas.pojo.MeterInfoPojo;

import javax.inject.Inject;

/**
 * 服务申报：填写工单。从选表页进入时（extra "pos" 为表在用户表列表中的位置）户号、户名、地址、电话和燃气公司
 * 取自该表；pos 为 -1 时由用户自己填写，燃气公司取关注的公司。提交成功后返回 RESULT_OK。
 */
public class ServiceRequestDetailActivity extends TitleMVPBaseActivity
        implements ServiceRequestDetailPresenter.ServiceRequestDetailView, View.OnClickListener {

    @Inject
    ServiceRequestDetailPresenter presenter;

    private EditText titleEdit;
    private EditText contentEdit;
    private EditText nameEdit;
    private EditText userNoEdit;
    private EditText addressEdit;
    private EditText phoneEdit;
    private String companyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request_detail);
        setTitle(MenuTypeEnum.E_SERVICE_DECLARE.getName());
        titleEdit = (EditText) findViewById(R.id.titleEdit);
        contentEdit = (EditText) findViewById(R.id.contentEdit);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        userNoEdit = (EditText) findViewById(R.id.userNoEdit);
        addressEdit = (EditText) findViewById(R.id.addressEdit);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        findViewById(R.id.submitBtn).setOnClickListener(this);
        // Injection has to finish before register(presenter) on the next line, because the
        // presenter field stays null until inject sets it.
        DaggerServiceRequestDetailComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .serviceRequestDetailPresenterModule(new ServiceRequestDetailPresenterModule(this))
                .build()
                .inject(this);
        register(presenter);
        // A missing "pos" extra yields -1, which skips the meter branch in fillFromMeter.
        fillFromMeter(getIntent().getIntExtra("pos", -1));
    }

    private void fillFromMeter(int pos) {
        // With no user the form stays blank and companyCode stays null.
        User user = IGasApplication.getInstance().getUserRepository().getUser();
        if (user == null) {
            return;
        }
        phoneEdit.setText(user.getPhone());
        if (user.getAttentionMct() != null) {
            companyCode = user.getAttentionMct().getMerchantCode();
        }
        // The bounds check ignores a pos of 3 when the user has two meters, which leaves the
        // user's phone and followed company in place. Meter values override the user-level ones,
        // except that an empty householder phone keeps the user's own phone.
        if (pos >= 0 && user.getMeterInfo() != null && pos < user.getMeterInfo().size()) {
            MeterInfoPojo meter = user.getMeterInfo().get(pos);
            nameEdit.setText(meter.getName());
            userNoEdit.setText(meter.getArchivesCode());
            addressEdit.setText(meter.getAddress());
            if (!TextUtils.isEmpty(meter.getHouseholderPhone())) {
                phoneEdit.setText(meter.getHouseholderPhone());
            }
            companyCode = meter.getCompanyCode();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitBtn) {
            submit();
        }
    }

    private void submit() {
        // Fields are checked in this array's order. A field holding only whitespace counts as
        // blank after trim. The first blank field shows its hint as the message and takes focus,
        // and nothing is sent.
        EditText[] fields = {titleEdit, contentEdit, nameEdit, userNoEdit, addressEdit, phoneEdit};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                showToast(String.valueOf(field.getHint()));
                field.requestFocus();
                return;
            }
        }
        // The presenter takes content before title, the reverse of the array order above, and the
        // order type is fixed to the service declare code.
        presenter.workOrderCreate(text(contentEdit), text(titleEdit), MenuTypeEnum.E_SERVICE_DECLARE.getCode(),
                text(nameEdit), text(userNoEdit), text(addressEdit), text(phoneEdit), companyCode);
    }

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    @Override
    public void onWorkOrderCreated() {
        showToast("提交成功");
        // RESULT_OK tells the screen that started this one that the order was created, before this
        // screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPresenter(ServiceRequestDetailPresenter presenter) {

    }
}
