/*
 * Shows the meters found by a lookup and lets the user choose which to bind. Each meter starts
 * with bind status "0" and isNeedBind false. listItemClick changes a row's status and refreshes
 * the list. Confirming marks every meter still at "0" as needing binding and raises the GoldUtil
 * refresh flags; if none is at "0", it returns 1001 and closes. Leaving asks for confirmation
 * while GoldUtil reports a request in progress.
 */
package com.cymevio.igas.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.adapter.BindMoreMeterAdapter;
import com.cymevio.igas.pojo.MeterAndUserPojo;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.view.popupwindow.ShowMeterOneClickResultPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BindingMoreMeterActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout topMenuLeftTv;
    private ListView oneClickList;
    private LinearLayout bindingBtn;
    private TextView topMenuRightTv;
    private List<MeterAndUserPojo> moreMeterList;
    private BindMoreMeterAdapter bindMoreMeterAdapter;
    private List<MeterAndUserPojo> meterAndUserPojos;
    private ShowMeterOneClickResultPopupWindow showMeterOneClickResultPopupWindow;

    private TextView bindingBtnText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_more_meter);
        setTitle("一键绑表");
        findView();
        initView();
        initData();
        initList();
    }

    /**
     * @discription 查找id
     */
    private void findView() {
        oneClickList = (ListView) findViewById(R.id.oneClickList);
        bindingBtn = (LinearLayout) findViewById(R.id.bindingBtn);
        topMenuLeftTv = (RelativeLayout) findViewById(R.id.topMenuLeftTv);
        bindingBtnText = (TextView) findViewById(R.id.bindingBtnText);
        topMenuRightTv = (TextView) findViewById(R.id.topMenuRightTv);
    }

    /**
     * @discription 设置点击事件
     */
    private void initView() {
        topMenuRightTv.setText("确认返回");
        topMenuLeftTv.setOnClickListener(this);
        bindingBtn.setOnClickListener(this);
        findViewById(R.id.topMenuRightLL).setOnClickListener(this);
    }

    /**
     * @discription 传递过来的数据
     */
    private void initData() {
        // The list arrives as the "MeterList" extra from the lookup screen. The cast is unchecked.
        moreMeterList = (List<MeterAndUserPojo>) getIntent().getSerializableExtra(
                "MeterList");
        for (int i = 0; i < moreMeterList.size(); i++) {
            MeterAndUserPojo meterAndUserPojo = moreMeterList.get(i);
            // Every meter is reset here, so the status and flags the server sent are not used.
            meterAndUserPojo.setBindStatus("0");
            meterAndUserPojo.setIsNeedBind(false);
        }
    }

    private void initList() {
        // The from-array is empty, and the adapter receives the row layout, the view ids and the
        // shared moreMeterList.
        bindMoreMeterAdapter = new BindMoreMeterAdapter(BindingMoreMeterActivity.this,
                moreMeterList, R.layout.item_meter_bind, new String[]{}, new int[]{
                R.id.isChoosen, R.id.archivesCode, R.id.meterId, R.id.address,
                R.id.paytype, R.id.mainLayout});
        oneClickList.setAdapter(bindMoreMeterAdapter);
    }

    /**
     * Records the new status for one row. When no meter is left at "0", the button label switches
     * to the return text.
     */
    public void listItemClick(int position, String status) {
        moreMeterList.get(position).setBindStatus(status);
        meterAndUserPojos = getBindMeterList();
        if (meterAndUserPojos == null || meterAndUserPojos.size() == 0) {
            bindingBtnText.setText("确认返回");
        }
        bindMoreMeterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindingBtn:// 确认绑定
                // The pending list is computed first, and getBindMeter then sets isNeedBind on
                // those same "0" meters without changing their status.
                meterAndUserPojos = getBindMeterList();
                GoldUtil.getGoldUtils().setNeedRefresh(true);
                GoldUtil.getGoldUtils().setIsMeterRefresh(true);
                getBindMeter();
                if (meterAndUserPojos == null || meterAndUserPojos.size() == 0) {
                    // With nothing pending, 1001 tells BindingMeterActivity to pass the result on
                    // and close as well.
                    setResult(1001);
                    finish();
                } else {
                    // Redraws the rows so the adapter sees the new isNeedBind flags.
                    bindMoreMeterAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.topMenuLeftTv:
                if (GoldUtil.getGoldUtils().isResquesting()) {
                    showAlertSingleDialog("正在绑表，确认返回？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            // Returns 1001 with the refresh flags set, whatever is selected.
            case R.id.topMenuRightLL:
                GoldUtil.getGoldUtils().setNeedRefresh(true);
                GoldUtil.getGoldUtils().setIsMeterRefresh(true);
                setResult(1001);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // A repeat count of 0 handles a held back key only once. Returning true consumes the key,
        // so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (GoldUtil.getGoldUtils().isResquesting()) {
                showAlertSingleDialog("正在绑表，确认返回？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Collects meters whose status is "0". It returns an empty list, never null, when none match.
     */
    private List<MeterAndUserPojo> getBindMeterList() {
        List<MeterAndUserPojo> selectMeterList = new ArrayList<MeterAndUserPojo>();
        for (int i = 0; i < moreMeterList.size(); i++) {
            MeterAndUserPojo meterAndUserPojo = moreMeterList.get(i);
            if ("0".equals(meterAndUserPojo.getBindStatus())) {
                selectMeterList.add(meterAndUserPojo);
            }
        }
        return selectMeterList;
    }

    /**
     * Only sets isNeedBind on meters at status "0". Meters with other statuses keep their flag,
     * which is false after initData.
     */
    private void getBindMeter() {
        for (int i = 0; i < moreMeterList.size(); i++) {
            if ("0".equals(moreMeterList.get(i).getBindStatus())) {
                moreMeterList.get(i).setIsNeedBind(true);
            }
        }
    }
}
