/*
 * Screen for entering an SMS verification code during an e-pay card payment, working in two modes
 * chosen by the isSign intent extra. In signing mode no SMS is requested on entry: the 120-second
 * resend countdown starts at once, and resending resubmits the card details through
 * epaySignInfoCommit. In payment mode the screen asks the presenter to send the SMS itself.
 * Confirmation calls epaySignCheckSms or epayPaymentCheckSms. The presenter answers through
 * setTracNo, setTimeCount, the button-state methods and handlerXyShortcutPay. That last method
 * saves the pay number and hands off to PaySuccessPresenter.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.XYShortcutPayResult;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.pojo.EpayRequestPojo;
import com.cymevio.igas.utils.StringUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * 功能: 获取验证码界面
 */
public class GetAuthCodeActivity extends TitleMVPBaseActivity
        implements GetAuthCodePresenter.View, View.OnClickListener {

    // input variable
    private boolean isSign;
    /**
     * Read from the intent, then replaced whenever the presenter calls setTracNo; its latest value
     * is sent with epaySignCheckSms.
     */
    private String tracNo;
    /**
     * Required when isSign is false, since initData then reads the card number, batch number,
     * discount id and business type from it.
     */
    private EpayRequestPojo epayRequestPojo;
    private String cardNo;
    private String merchantCode;
    private String transactionBatchNum;
    private String couponId;
    private BizTypeEnum bizType;
    private String userName;
    private String acctType;
    private String certNo;
    /**
     * In signing mode this number is masked for display only if StringUtil.istelphonenum accepts
     * it.
     */
    private String cardPhone;
    private String expireDate;
    private String cvn;
    private String channelCode;
    // output variable
    private String payBatchNum;

    // 成功提交数据，后台将发短信，点击重新发送，将重新签约。
    // 未成功提交数据，发送短信验证码

    @Inject
    public GetAuthCodePresenter getAuthCodePresenter;

    /**
     * Bound to a PaySuccessView that wraps this activity rather than to the activity itself; used
     * only once the shortcut-pay result arrives.
     */
    @Inject
    public PaySuccessPresenter paySuccessPresenter;

    // view variable
    private RelativeLayout mBackRl;
    private TextView phoneNum;
    private Button mVerifyBtn;
    private EditText mCheckwordEt;
    private TextView mGetCheckwordTv;

    /**
     * Drives the resend label; a new instance is created each time a countdown starts.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_auth_code);
        initData();
        findViews();
        initViews();

        // Injection runs after the views are bound and before any presenter use below; both
        // presenter fields are null until inject returns.
        DaggerGetAuthCodeComponent
                .builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .getAuthCodePresenterModule(new GetAuthCodePresenterModule(this))
                .paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this)))
                .build()
                .inject(this);

        // register takes the injected presenter, so this call must come after inject.
        register(getAuthCodePresenter);

        // 从签约页进来，直接获取短信验证码、或者再次点击签约获取。
        if (isSign && StringUtil.istelphonenum(cardPhone)) {
            // Keeps the first three and last four characters, so 13800001234 becomes 138****1234.
            // In signing mode an unaccepted number leaves the label as it was.
            phoneNum.setText(cardPhone.substring(0, 3) + "****" + cardPhone.substring(cardPhone.length() - 4, cardPhone.length()));
        } else if (!isSign) {
            String phone = getAuthCodePresenter.getPhone();
            // Assumes the presenter's phone has at least four characters, since both substring
            // calls depend on it.
            phoneNum.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        }

        if (!isSign) {
            // Payment mode requests the SMS at once; its countdown starts only when the presenter
            // later calls setTimeCount.
            getAuthCodePresenter.sendShortMessage();
        } else {
            mCheckwordEt.requestFocus();
            // 120000 ms with 1000 ms ticks gives a 120-second countdown that updates once per
            // second.
            time = new TimeCount(120000, 1000);
            time.start();
        }
    }


    private void initData() {
        Intent intent = getIntent();
        // Defaults to false, so a launch without the extra takes the payment path.
        isSign = intent.getBooleanExtra("isSign",false);
        tracNo = intent.getStringExtra("tracNo");
        epayRequestPojo = (EpayRequestPojo) intent.getSerializableExtra("OrderInfo");

        if(isSign) {
            cardNo = intent.getStringExtra("cardNo");
            merchantCode = intent.getStringExtra("merchantCode");
            transactionBatchNum = intent.getStringExtra("transactionBatchNum");
            couponId = intent.getStringExtra("couponId");
            bizType = (BizTypeEnum) intent.getSerializableExtra("biztype");
        } else {
            // Cleared here, but the last line of initData reads merchantCode from the intent
            // again, so both modes end with the intent's value.
            merchantCode = null;
            cardNo = epayRequestPojo.getCardNo();
            transactionBatchNum = epayRequestPojo.getTransactionBatchNum();
            couponId = epayRequestPojo.getDiscountId();
            bizType = epayRequestPojo.getBizType();
        }
        // Read in both modes, though only signing mode sends these card and holder fields, through
        // epaySignInfoCommit.
        userName = intent.getStringExtra("userName");
        acctType = intent.getStringExtra("acctType");
        certNo = intent.getStringExtra("certNo");
        cardPhone = intent.getStringExtra("cardPhone");
        expireDate = intent.getStringExtra("expireDate");
        cvn = intent.getStringExtra("cvn");
        channelCode = intent.getStringExtra("channelCode");
        merchantCode = intent.getStringExtra("merchantCode");
    }

    private void initViews() {
        setTitle(getString(R.string.get_auth_code));
        mVerifyBtn.setOnClickListener(this);
        mBackRl.setOnClickListener(this);
        mGetCheckwordTv.setOnClickListener(this);
    }

    private void findViews() {
        mBackRl = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        mVerifyBtn = (Button) findViewById(R.id.verifyBtn);
        mCheckwordEt = (EditText) findViewById(R.id.checkwordEt);
        mGetCheckwordTv = (TextView) findViewById(R.id.getCheckwordTv);
        phoneNum = (TextView) findViewById(R.id.phoneNum);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCheckwordTv:
                if(isSign) {
                    // In signing mode, resending resubmits the full signing details instead of
                    // calling sendShortMessage; bizType must be non-null here.
                    getAuthCodePresenter.epaySignInfoCommit(cardNo,
                            userName, acctType, certNo, cardPhone, expireDate, cvn,
                            channelCode, merchantCode, bizType.code());
                } else {
                    getAuthCodePresenter.sendShortMessage();
                }
                break;
            case R.id.verifyBtn:
                if(isSign) {
                    // The typed code is read at click time with no length check here; tracNo is
                    // whatever the presenter last set.
                    getAuthCodePresenter.epaySignCheckSms(tracNo, PayTypeEnum.EPAY.getCode(),
                            mCheckwordEt.getText().toString(), merchantCode,
                            bizType.code(), transactionBatchNum, couponId, "1", cardNo);
                } else {
                    // Payment mode sends neither tracNo nor merchantCode; the batch number, coupon
                    // and card come from values read in initData.
                    getAuthCodePresenter.epayPaymentCheckSms(mCheckwordEt.getText().toString(),
                            PayTypeEnum.EPAY.getCode(), transactionBatchNum,
                            couponId, "1", cardNo);
                }
                break;
            case R.id.topMenuLeftRL:
                finish();
                break;
        }
    }

    /**
     * Left empty because the presenter arrives through field injection.
     */
    @Override
    public void setPresenter(GetAuthCodePresenter presenter) {

    }

    @Override
    public void setTracNo(String tracNo) {
        this.tracNo = tracNo;
    }

    @Override
    public void setTimeCount() {
        // Shows the sent confirmation, moves focus to the code field and starts a fresh 120-second
        // countdown.
        showToast(getString(R.string.account_send_alread));
        mCheckwordEt.requestFocus();
        time = new TimeCount(120000, 1000);
        time.start();
    }

    /**
     * Enabling restores the orange50 colour; setButtonUnable greys the label with white400 and
     * disables it.
     */
    @Override
    public void setButtonEnable() {
        mGetCheckwordTv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.orange50));
        mGetCheckwordTv.setEnabled(true);
    }

    @Override
    public void setButtonUnable() {
        mGetCheckwordTv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white400));
        mGetCheckwordTv.setEnabled(false);
    }

    /**
     * Both outcomes store a pay number and go on to query the final status. The number comes from
     * getPaySerialNo on success and from getPayBatchNum as text otherwise; null becomes an empty
     * string. result must be non-null in both cases.
     */
    @Override
    public void handlerXyShortcutPay(boolean isSuccess, XYShortcutPayResult result) {
        if(isSuccess) {
            payBatchNum = result.getPaySerialNo() == null ? "" : result.getPaySerialNo();
            // Stored in the STATE preferences under payBatchNum with commit, which writes
            // synchronously before the status query starts.
            SharedPreferences share = getSharedPreferences("STATE", 0);
            SharedPreferences.Editor edit = share.edit();
            edit.putString("payBatchNum", payBatchNum);
            edit.commit();
            // IC, IOT, ESLINKIC_IC and ESLINKIC_MEC query transaction and pay status together,
            // using transactionBatchNum; every other business type requests pay info only.
            if (bizType == BizTypeEnum.IC || bizType == BizTypeEnum.IOT
                    || bizType == BizTypeEnum.ESLINKIC_IC
                    || bizType == BizTypeEnum.ESLINKIC_MEC) {
                // The home refresh event is posted before the status query in every branch.
                EventBus.getDefault().post(new HomeRefreshEvent(true));
                paySuccessPresenter.getTransactionAndPayStatus(bizType, payBatchNum, transactionBatchNum);
            } else {
                EventBus.getDefault().post(new HomeRefreshEvent(true));
                paySuccessPresenter.getPayInfo(bizType, payBatchNum);
            }
        } else {
            payBatchNum = result.getPayBatchNum()==null?"":result.getPayBatchNum().toString();
            SharedPreferences share = getSharedPreferences("STATE", 0);
            SharedPreferences.Editor edit = share.edit();
            edit.putString("payBatchNum", payBatchNum);
            edit.commit();
            if (bizType == BizTypeEnum.IC || bizType == BizTypeEnum.IOT
                    || bizType == BizTypeEnum.ESLINKIC_IC
                    || bizType == BizTypeEnum.ESLINKIC_MEC) {
                EventBus.getDefault().post(new HomeRefreshEvent(true));
                paySuccessPresenter.getTransactionAndPayStatus(bizType, payBatchNum,transactionBatchNum);
            } else {
                EventBus.getDefault().post(new HomeRefreshEvent(true));
                paySuccessPresenter.getPayInfo(bizType, payBatchNum);
            }
        }
    }

    /**
     * An inner class, so it can reach this activity's resend label. Each tick disables the label
     * and shows the seconds left; finishing re-enables it with its original text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setButtonEnable();
            mGetCheckwordTv.setText(R.string.loginGetCheckword);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setButtonUnable();
            // Whole seconds left, rounded down: 119500 ms shows as 119.
            mGetCheckwordTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }

    }

}
