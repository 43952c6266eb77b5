/*
 * Lets the user rename a meter. The screen reads the meter name, a default name, the meter id and
 * its list position from the launching intent, shows them in an edit field, and on save asks the
 * injected EditNotePresenter to update the name. When the presenter reports success through
 * updateSuccess, the cached meter entry is renamed, a home refresh event is posted and the new
 * name is returned to the caller.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.pojo.MeterInfoPojo;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * @功 能: 编辑注释
 */
public class EditNoteActivity extends TitleMVPBaseActivity implements View.OnClickListener,
        EditNotePresenter.View {
    private EditText nameEdit;
    private TextView saveTxt;
    private RelativeLayout topMenuLeftRL;

    private String meterName, defaultName;
    private String appMeterId;
    /**
     * Index of this meter in the current user's meter list; -1 when the intent carries no "pos".
     */
    private int pos;
    /**
     * Set on save and read again in updateSuccess, so it holds exactly the name that was sent.
     */
    private String newName;
    @Inject
    public EditNotePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymevio.igas.R.layout.activity_edit_note);
        setTitle(getString(com.cymevio.igas.R.string.editNote));
        // Injection must come before anything uses mPresenter; the module receives this activity
        // as the view.
        DaggerEditNoteComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .editNotePresenterModule(new EditNotePresenterModule(this)).build()
                .inject(this);
        // findView needs the layout set above, and initView needs both the views and the intent
        // data, so this order is fixed.
        findView();
        initData();
        initView();
    }

    private void findView() {
        topMenuLeftRL = (RelativeLayout) findViewById(com.cymevio.igas.R.id.topMenuLeftRL);
        nameEdit = (EditText) findViewById(com.cymevio.igas.R.id.nameEdit);
        saveTxt = (TextView) findViewById(com.cymevio.igas.R.id.topMenuRightTv);
    }

    private void initData() {
        meterName = getIntent().getStringExtra("MeterName");
        defaultName = getIntent().getStringExtra("Name");
        appMeterId = getIntent().getStringExtra("appMeterId");
        pos = getIntent().getIntExtra("pos", -1);
        // Only a toast is shown; the screen stays open.
        if (pos == -1) {
            showToast("系统异常");
        }
    }

    private void initView() {
        topMenuLeftRL.setOnClickListener(this);
        saveTxt.setOnClickListener(this);
        saveTxt.setText("保存");

        String tempName = null;
        // An empty default name leaves tempName null, which clears the hint.
        if (TextUtils.isEmpty(defaultName)) {
        } else {
            // The hint and the text are each cut to 15 characters, so a 20-character name shows
            // only its first 15.
            if (defaultName.length() > 15) {
                tempName = defaultName.substring(0, 15);
            } else {
                tempName = defaultName;
            }
        }
        nameEdit.setHint(tempName);
        if (!TextUtils.isEmpty(meterName)) {
            if (meterName.length() > 15) {
                meterName = meterName.substring(0, 15);
            }
            nameEdit.setText(meterName);
            // Places the cursor after the last character of the shown name.
            nameEdit.setSelection(meterName.length());
        }
    }

    /**
     * 按下时隐藏当前焦点控件的软键盘
     */
    @Override
    @NonNull
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch down it hides the keyboard of the focused view, then still dispatches the
        // event so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case com.cymevio.igas.R.id.topMenuLeftRL:
                finish();
                break;
            case com.cymevio.igas.R.id.topMenuRightTv:
                // An empty field saves the default name instead.
                newName = TextUtils.isEmpty(nameEdit.getText().toString()) ? defaultName : nameEdit.getText()
                        .toString();
                mPresenter.updateMetername(appMeterId, newName);
                break;
        }
    }

    /**
     * Left empty; the presenter arrives through the injected field.
     */
    @Override
    public void setPresenter(EditNotePresenter presenter) {

    }

    //任务完成之后的动作
    @Override
    public void updateSuccess() {
        //修改本地数据
        MeterInfoPojo info = (MeterInfoPojo) IGasApplication.getInstance().getUserRepository().getUser()
                .getMeterInfo().get(pos);
        // Changes the cached meter object at pos in place, so code that reads the user
        // repository's meter list sees the new nickname.
        info.setNickName(newName);
        //通知主页刷新
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        Intent intent = new Intent();
        // Returns the saved name to the caller under "newName" with RESULT_OK.
        intent.putExtra("newName", newName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
