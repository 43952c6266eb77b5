/*
 * Binds several meters in one action. initData marks every meter from the "MeterList" extra with
 * status "0", and the adapter shows that list. listItemClick, which is also reached from the
 * presenter through setPosition, changes one row's status and switches the button text once no
 * meter is left at "0". The bind button then returns BACK_CODE when nothing is at "0", and
 * otherwise sets each "0" meter to "3" and asks the presenter to bind it, together with its list
 * position. The activity is registered on EventBus, so isResquesting follows the latest
 * MeterBindEvent, including the ones it posts itself, and that flag decides whether leaving asks
 * for confirmation.
 */
package com.cymevio.igas.mvp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.BindMoreMeterAdapter;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.event.MeterBindEvent;
import com.cymevio.igas.view.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BindingMeterOneTouchActivity extends TitleMVPBaseActivity implements BindingMeterOneTouchPresenter.View, View.OnClickListener {

    /**
     * Result code set by the empty bind case, the top-right button and the hardware back key.
     */
    private static final int BACK_CODE = 1001;

    private final static String BACK_TEXT = "正在绑表，确认返回？";
    private final static String TITLE = "一键绑表";
    private final static String GO_BACK = "确认返回";

    private BindMoreMeterAdapter bindMoreMeterAdapter;

    private List<Meter> moreMeterList;

    private TextView topMenuRightTv;

    private RelativeLayout topMenuLeftTv;

    private LinearLayout bindingBtn;

    private TextView bindingBtnText;

    private ListView oneClickList;

    /**
     * Latest result of getBindMeterList, refreshed in listItemClick and in the bind-button branch.
     */
    private List<Meter> meter;

    private DialogUtil dialogUtil = new DialogUtil();

    /**
     * Copied from each MeterBindEvent received in onEventMainThread.
     */
    private boolean isResquesting;

    @Inject
    BindingMeterOneTouchPresenter bindingMeterOneTouchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_more_meter);
        DaggerBindingMeterOneTouchComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .bindingMeterOneTouchPresenterModule(new BindingMeterOneTouchPresenterModule(this))
                .build().inject(this);
        register(bindingMeterOneTouchPresenter);
        // Needed for onEventMainThread to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
        // findView must run before initView, and initData before initList, because the adapter is
        // built on moreMeterList.
        findView();
        initView();
        initData();
        initList();
        bindingMeterOneTouchPresenter.start();

    }

    private void findView() {
        oneClickList = (ListView) findViewById(R.id.oneClickList);
        bindingBtn = (LinearLayout) findViewById(R.id.bindingBtn);
        topMenuLeftTv = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        bindingBtnText = (TextView) findViewById(R.id.bindingBtnText);
        topMenuRightTv = (TextView) findViewById(R.id.topMenuRightTv);
    }


    private void initView() {
        setTitle(TITLE);
        topMenuRightTv.setText(GO_BACK);
        topMenuLeftTv.setOnClickListener(this);
        bindingBtn.setOnClickListener(this);
        findViewById(R.id.topMenuRightLL).setOnClickListener(this);
    }

    private void initData() {
        // Unchecked cast of the extra; setting every entry to "0" makes each meter a candidate at
        // the start.
        moreMeterList = (List<Meter>) (getIntent().getSerializableExtra("MeterList"));
        for (int i = 0; i < moreMeterList.size(); i++) {
            moreMeterList.get(i).setBindStatus("0");
        }
    }

    private void initList() {
        String[] from = new String[]{};
        int[] to = new int[]{};
        bindMoreMeterAdapter = new BindMoreMeterAdapter(this, this, moreMeterList, from, to);
        oneClickList.setAdapter(bindMoreMeterAdapter);
    }

    /**
     * Example: with three meters at "0", setting position 1 to another status leaves two and keeps
     * the text; once the last "0" changes, the list is empty and the button reads GO_BACK. This
     * method never changes the text back.
     */
    public void listItemClick(int position, String bindStatus) {
        moreMeterList.get(position).setBindStatus(bindStatus);
        meter = getBindMeterList();
        if (meter == null || meter.size() == 0) {
            bindingBtnText.setText(GO_BACK);
        }
        bindMoreMeterAdapter.notifyDataSetChanged();

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                // On this path the dialog's confirm closes the screen without setting a result,
                // unlike the hardware back key.
                if (isResquesting) {
                    dialogUtil.showAlertSingleDialog(this, BACK_TEXT, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.bindingBtn:
                meter = getBindMeterList();
                // Both events are posted before the empty check, so both branches send them;
                // MeterBindEvent(false, …) also reaches this activity's own handler and sets
                // isResquesting to false.
                EventBus.getDefault().post(new HomeRefreshEvent(true));
                EventBus.getDefault().post(new MeterBindEvent(false, true));
                if (meter == null || meter.size() == 0) {
                    setResult(BACK_CODE);
                    finish();
                } else {
                    Meter meterPojo;
                    // The status becomes "3" before the request goes out, and the index i is
                    // passed so the reply can update the right row.
                    for (int i = 0; i < moreMeterList.size(); i++) {
                        meterPojo = moreMeterList.get(i);
                        if ("0".equals(meterPojo.getBindStatus())) {
                            moreMeterList.get(i).setBindStatus("3");
                            bindMeter(meterPojo.getAppMeterId(), meterPojo.getUserName(), moreMeterList.get(i).getCompanyCode(), i);
                        }
                    }
                    // Redraws the list so the rows that changed to "3" show their new status.
                    bindMoreMeterAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.topMenuRightLL:
                EventBus.getDefault().post(new HomeRefreshEvent(true));
                EventBus.getDefault().post(new MeterBindEvent(false, true));
                setResult(BACK_CODE);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Only the first press, with repeat count 0, is handled; returning true consumes it, and all
     * other keys go to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (isResquesting) {
                dialogUtil.showAlertSingleDialog(this, BACK_TEXT, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(BACK_CODE);
                        finish();
                    }
                });
            } else {
                setResult(BACK_CODE);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns a new list, never null, of the meters whose status is "0"; "0".equals also tolerates
     * a null status.
     */
    private List<Meter> getBindMeterList() {
        Meter singleMeter;
        List<Meter> selectMeterList = new ArrayList<Meter>();
        for (int i = 0; i < moreMeterList.size(); i++) {
            singleMeter = moreMeterList.get(i);
            if ("0".equals(singleMeter.getBindStatus())) {
                selectMeterList.add(singleMeter);
            }
        }
        return selectMeterList;
    }

    /**
     * The position passes through the presenter unchanged and comes back through setPosition.
     */
    public void bindMeter(String gasMeterId, String nickName, String merchantCode, final int position) {
        bindingMeterOneTouchPresenter.bindMeter(gasMeterId, nickName, merchantCode, position);
    }


    /**
     * Presenter callback that reuses the same path as a row tap, so the list and the button text
     * are updated in one place.
     */
    @Override
    public void setPosition(int position, String bindStatus) {
        listItemClick(position, bindStatus);
    }


    /**
     * Posts the presenter's state as an event, which this activity also receives, updating
     * isResquesting.
     */
    @Override
    public void setMeterEvent(boolean isResquesting, boolean isMeterRefresh) {
        EventBus.getDefault().post(new MeterBindEvent(isResquesting, isMeterRefresh));
    }


    @Override
    public void setHomeRefresh(boolean isHomeRefresh) {
        EventBus.getDefault().post(new HomeRefreshEvent(isHomeRefresh));
    }


    /**
     * Delegates to the adapter's ClearAnimation.
     */
    @Override
    public void setAnimation() {
        bindMoreMeterAdapter.ClearAnimation();

    }


    @Override
    public void setPresenter(BindingMeterOneTouchPresenter presenter) {

    }


    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * greenrobot EventBus finds this method by its name and calls it on the main thread.
     */
    public void onEventMainThread(MeterBindEvent meterBindEvent) {
        isResquesting = meterBindEvent.isResquesting();
    }
}
