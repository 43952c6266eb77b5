/*
 * Writes an IC card through a Bluetooth card reader and shows progress in three rows: connecting,
 * writing and done. onCreate injects the presenter, reads the business type and batch number,
 * builds the views and the CardUtil callback, then starts a search. BluetoothSeacher reports
 * through the bt* methods, and btOpened builds a writer for the business type and starts writing.
 * The writer's results are logged via presenter.icWriteCardRecord and turned into retry or
 * back-home buttons. While topMenuRightTv is unclickable, both it and the back key do nothing.
 */
package com.cymevio.igas.activity.seltaza;

import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.ProgressAdapter;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.ICCardTypeEnum;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.event.OrderRefreshEvent;
import com.cymevio.igas.mvp.HomeActivity;
import com.cymevio.igas.mvp.OrderDetailsActivity;
import com.cymevio.igas.pojo.ProgressPojo;
import com.cymevio.igas.utils.bluetooth.BluetoothSeacher;
import com.cymevio.igas.utils.iccard.CardUtil;
import com.cymevio.igas.utils.iccard.CardWriteUtil;
import com.cymevio.igas.utils.iccard.SeltaZaCardWriteUtil;
import com.cymevio.igas.utils.iccard.GCCardWriteUtil;
import com.cymevio.igas.utils.iccard.Step;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 写卡
 */

public class WriteCardActivity extends TitleMVPBaseActivity implements View.OnClickListener ,BluetoothSeacher.Callback ,WriteCardPresenter.View{
    /**
     * Selects what cardpayBtn says and does: Research retries the write or the search, and
     * Backhome opens HomeActivity.
     */
    public enum ButtonStatus{
        Research,Backhome,
    }
    public final static int TYPE_BLUE = 1, TYPE_NET = 2;
    /**
     * Passed to showErrMsg: MODE_BACK leads to the back-home button, and MODE_ALERT leads to
     * retry.
     */
    public final static int MODE_BACK = 3 , MODE_ALERT = 4;

    /**
     * True only when this screen was started for a result by OrderDetailsActivity; finishRefresh
     * then skips opening HomeActivity.
     */
    public boolean isFromHistory;
    private BluetoothSeacher bluetoothSeacher;
    /**
     * Set only in btOpened and cleared on a disconnect, a btOpened error or onDestroy; backToFirst
     * uses it to choose between rewriting on the live connection and searching again.
     */
    private CardWriteUtil cardUtil;
    private String transactionBatchNum;
    private BizTypeEnum bizTypeEnum;

    public ListView progressLv;
    public Button cardpayBtn;
    private TextView topMenuRightTv;
    public ProgressAdapter progressAdapter;
    private CardUtil.CardUtilCallback callback;
    /**
     * Step name logged through icWriteCardRecord for the Bluetooth search phase.
     */
    public final static String STEP_SEARCH = "SEARCH_DEVICE";
    
    @Inject
    public WriteCardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must be injected before register and before any bt* callback uses it; the
        // module receives this activity as the presenter's view.
        DaggerWriteCardComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .writeCardPresenterModule(new WriteCardPresenterModule(this))
                .build()
                .inject(this);
        register(presenter);

        initData();
        initView();
        initCardUtil();

        // cardUtil is only assigned in btOpened, so on creation it is null and the search starts
        // here.
        if(cardUtil == null || cardUtil.curStep == Step.INIT){
            startScanDevice();
        }
    }

    /**
     * Runs when the writer reports Step.SUCCESS: it unlocks back, marks all rows finished and
     * swaps the button to back-home.
     */
    private void stepToSuccess(){
        setTopMenuRightTv(true);
        progressAdapter.allFinish();
        seButtonStatus(ButtonStatus.Backhome ,true);
        progressAdapter.setTitleAtIndex(1, "写卡完成");
    }
    
    private void initCardUtil() {
        // Created before any writer exists, because btOpened passes it to the writer's
        // constructor.
        callback = new CardUtil.CardUtilCallback() {
                @Override
                public void stepTo(Step step) {
                    if(step == Step.SUCCESS) {
                        //每种方案都有的Step
                        stepToSuccess();
                    }
                }

                @Override
                public void stepResult(Step step,
                        Step.StepResult result, String messsage, Object param) {
                    // The defaults describe success with status "1". FAILED takes type from the
                    // step's StepType and mode from its level, while TIMEOUT always offers retry.
                    // Example: a BT step failing at CRITICAL level gives TYPE_BLUE and MODE_BACK,
                    // and the button becomes back-home.
                    int type = TYPE_BLUE, mode = MODE_ALERT;
                    String status = "1";
                    if(result == Step.StepResult.FAILED) {
                        status = "0";
                        type = (step.StepType() == Step.StepType.BT) ? TYPE_BLUE : TYPE_NET;
                        mode = (step.Level() == Step.FailedLevel.CRITICAL) ? MODE_BACK : MODE_ALERT;
                        showErrMsg(messsage, type, mode);
                    }else if(result == Step.StepResult.TIMEOUT){
                        status = "0";
                        type = TYPE_BLUE;
                        mode = MODE_ALERT;
                        showErrMsg(messsage, type, mode);

                    }
                    // Every step except DOWNBIN is logged, successes included, with the message
                    // and param joined by a space.
                    if(step != Step.DOWNBIN)
                        presenter.icWriteCardRecord(transactionBatchNum, ICCardTypeEnum.ofBizType(bizTypeEnum), step.toString(),status,messsage+" "+param);

                    
                }

                // Drops the writer because its connection is gone, resets the rows to the
                // connecting step and searches again; the retry button stays disabled while the
                // search runs.
                @Override
                public void bluetoothDisConnect() {
                    if(cardUtil != null){
                        cardUtil.release();
                        cardUtil = null;
                    }
                    seButtonStatus(ButtonStatus.Research ,false);
                    progressAdapter.setTitleAtIndex(1, "写卡");
                    progressAdapter.setMsgAtIndex(0, "正在连接读卡器，请耐心等待");
                    progressAdapter.stepStep(0);
                    progressAdapter.setShowProgress(0);
                    setTopMenuRightTv(true);
                    startScanDevice();
                }
            
        };
        bluetoothSeacher = new BluetoothSeacher();
        // This activity is both the context and the BluetoothSeacher.Callback that receives the
        // bt* events.
        bluetoothSeacher.init(this, this);
    }

    private void initData() {
        //是否由订单历史进入
        ComponentName callingActivity = getCallingActivity();
        if (callingActivity == null) {
            isFromHistory = false;
        }else {
            isFromHistory = callingActivity.getClassName().contains(OrderDetailsActivity.class.getSimpleName());
        }

        Intent intent = getIntent();
        bizTypeEnum = (BizTypeEnum) intent.getSerializableExtra("biztype");
        transactionBatchNum = intent.getStringExtra("transactionBatchNum");
        // An empty batch number ends the screen at once through finishRefresh; a null one does not
        // equal "" and continues.
        if("".equals(transactionBatchNum))
            finishRefresh();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        setContentView(R.layout.activity_cardpay);

        AnimationDrawable anim = (AnimationDrawable) ((ImageView) findViewById(R.id.cardPutinImg)).getDrawable();
        anim.start();

        progressLv = (ListView) findViewById(R.id.progressLv);
        topMenuRightTv = (TextView) findViewById(R.id.topMenuRightTv);
        cardpayBtn = (Button)findViewById(R.id.cardpayBtn);

        // Hides the left menu, so the screen can be left only through topMenuRightTv or the back
        // key, and both are gated by its clickability.
        findViewById(R.id.topMenuLeftLL).setVisibility(View.INVISIBLE);

        // Row indices used throughout: 0 is connection, 1 is writing and 2 is success.
        List<ProgressPojo> progressPojoList = new ArrayList<>(3);
        ProgressPojo deviceCon = new ProgressPojo("设备连接", "正在连接读卡器，请耐心等待",false,true);
        progressPojoList.add(deviceCon);
        ProgressPojo deviceCharge = new ProgressPojo("写卡", "请勿将卡拔出，否则将损坏IC卡。\n请耐心等待。",false,false);
        progressPojoList.add(deviceCharge);
        ProgressPojo finish = new ProgressPojo("写卡成功", "写卡成功，快去使用吧。",false,false);
        progressPojoList.add(finish);

        progressAdapter = new ProgressAdapter(this,progressPojoList);
        progressLv.setAdapter(progressAdapter);
        progressAdapter.stepStep(0);

        setTitle("写卡");
        topMenuRightTv.setText("返回");

        topMenuRightTv.setOnClickListener(this);

        setTopMenuRightTv(true);
        // The retry button starts disabled and is enabled only when a search or a write fails.
        seButtonStatus(ButtonStatus.Research ,false);
        setTopMenuRightTv(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the search and releases both the searcher and any writer this screen still holds.
        stopScanDevice();
        bluetoothSeacher.release();
        if(cardUtil != null){
            cardUtil.release();
            cardUtil = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.topMenuRightTv:
            onBackPressed();
            break;

        default:
            break;
        }
    }
    @Override
    public void onBackPressed(){
        // Ignored while topMenuRightTv is unclickable, which lasts from btOpened until a result,
        // error or disconnect, so the back key cannot abandon a write midway.
        if(topMenuRightTv.isClickable()) {
            finishRefresh();
            super.onBackPressed();
        }
    }

    @Override
    public void btCountdown() {
        presenter.icWriteCardRecord(transactionBatchNum,  ICCardTypeEnum.ofBizType(bizTypeEnum), STEP_SEARCH,"0",
                "蓝牙搜索超时");
        progressAdapter.setMsgAtIndex(0, "搜索设备超时");
        seButtonStatus(ButtonStatus.Research, true);
        setTopMenuRightTv(true);
        progressAdapter.setShowProgress(-1);
    }
    @Override
    public void btNotSupport(){
        presenter.icWriteCardRecord(transactionBatchNum,  ICCardTypeEnum.ofBizType(bizTypeEnum), STEP_SEARCH,"0",
                "不支持蓝牙");
        setTopMenuRightTv(true);
        progressAdapter.stepStep(0);
        progressAdapter.setMsgAtIndex(0, "您的手机不支持蓝牙");
        progressAdapter.setShowProgress(-1);
    }
    @Override
    public void btNotEnable() {
        //提示用户开启蓝牙
        presenter.icWriteCardRecord(transactionBatchNum,  ICCardTypeEnum.ofBizType(bizTypeEnum), STEP_SEARCH,"0",
                "未开启蓝牙");
        setTopMenuRightTv(true);
        progressAdapter.stepStep(0);
        progressAdapter.setMsgAtIndex(0, "您的手机未开启蓝牙, 请重试");
        progressAdapter.setShowProgress(-1);
        seButtonStatus(ButtonStatus.Research, true);
    }
    @Override
    public void btOpened(BluetoothSocket socket){
        presenter.icWriteCardRecord(transactionBatchNum,  ICCardTypeEnum.ofBizType(bizTypeEnum), STEP_SEARCH,"1",
                "蓝牙连接成功");
        setTopMenuRightTv(false);
        try {
            if(bizTypeEnum == BizTypeEnum.ESLINKIC_IC)
                cardUtil = new SeltaZaCardWriteUtil(this, socket, callback);
            else if(bizTypeEnum == BizTypeEnum.IC)
                cardUtil = new GCCardWriteUtil(this,socket, callback);
            if(cardUtil != null) {
                cardUtil.startWrite(transactionBatchNum);
                progressAdapter.stepStep(1);
                progressAdapter.setMsgAtIndex(0, "连接成功");
                progressAdapter.setTitleAtIndex(1, "正在写卡中...");
            }
        } catch (Exception e) {
            // If the writer fails to build or start, it is released and the UI is unlocked so the
            // user can go back or retry.
            e.printStackTrace();
            if(cardUtil != null){
                cardUtil.release();
                cardUtil = null;
            }
            showErrMsg(null, TYPE_BLUE, MODE_ALERT);
        }
    }


    /**
     * Clickability doubles as the back lock that onBackPressed reads; orange means enabled and
     * gray means locked.
     */
    private void setTopMenuRightTv(boolean enable){
        topMenuRightTv.setClickable(enable);
        if(enable)
            topMenuRightTv.setTextColor(ContextCompat.getColor(this, R.color.orange50));
        else
            topMenuRightTv.setTextColor(ContextCompat.getColor(this, R.color.gray200));
    }

    /**
     * Each call replaces the button's listener, so the latest call decides what a tap does.
     */
    private void seButtonStatus(final ButtonStatus buttonStatus , boolean enable){
        cardpayBtn.setEnabled(enable);
        switch (buttonStatus) {
        case Research:
            cardpayBtn.setText("重试");
            cardpayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Disabling the button first keeps repeated taps from starting two writes or two
                // searches.
                cardpayBtn.setEnabled(false);
                backToFirst();
                }
            });

            break;
        case Backhome:
            cardpayBtn.setText("回到首页");
            cardpayBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WriteCardActivity.this,HomeActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity to the front
                            // and closes the activities above it, this one included. The two
                            // events let the order and home screens reload.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            EventBus.getDefault().post(new OrderRefreshEvent(true));
                            EventBus.getDefault().post(new HomeRefreshEvent(true));
                            startActivity(intent);
                        }
                    });
            break;
        default:
            break;
        }


    }
    /**
     * A null or empty message falls back to R.string.common_error. Every error unlocks back,
     * resets the writing title and hides the progress; MODE_BACK leads to back-home and any other
     * mode to retry.
     */
    void showErrMsg(String txt, int type, int mode) {
        setTopMenuRightTv(true);
        String errMessage;
        if(txt == null || "".equals(txt))
            errMessage = getString(R.string.common_error);
        else
            errMessage = txt;
        progressAdapter.setTitleAtIndex(1, "写卡");
        progressAdapter.setShowProgress(-1);
        showToast(errMessage);

        if(mode == MODE_BACK)
            seButtonStatus(ButtonStatus.Backhome,true);
        else
            seButtonStatus(ButtonStatus.Research, true);


    }


    public void startScanDevice() {
        bluetoothSeacher.startSearch();
    }
    
    public void stopScanDevice() {
        bluetoothSeacher.stopSearchDevice();
    }

    /**
     * With a writer still present, the connection is reused and the write restarts on it with back
     * locked. Without one, the rows reset to step 0 and a new search starts.
     */
    private void backToFirst(){
        if (cardUtil!=null) {
            cardUtil.startWrite(transactionBatchNum);
            setTopMenuRightTv(false);
            progressAdapter.setShowProgress(1);
        }else {
            progressAdapter.setTitleAtIndex(1, "写卡");
            progressAdapter.setMsgAtIndex(0, "正在连接读卡器，请耐心等待");
            progressAdapter.stepStep(0);
            progressAdapter.setShowProgress(0);
            setTopMenuRightTv(true);
            startScanDevice();
        }
    }

    @Override
    public void setPresenter(WriteCardPresenter presenter) {

    }
    
    /**
     * Opens HomeActivity only when the screen was not reached from order history; otherwise
     * finishing returns to the calling screen. In both cases it posts the refresh events and
     * finishes.
     */
    private void finishRefresh(){
        if (!isFromHistory){
            Intent intent = new Intent(this,HomeActivity.class);
            startActivity(intent);
        }
        EventBus.getDefault().post(new OrderRefreshEvent(true));
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        finish();
    }
}
