/*
 * Collects bank card details for signing a card with the EPAY channel, checks them, and passes
 * them to FillBankCardInfoPresenter. The presenter submits them and, on success, calls
 * goToNextActivity, which opens GetAuthCodeActivity with every field plus the returned trace
 * number and user id. The card type lives in acctType ("0" debit, "1" credit) and decides whether
 * the CVN and expiry are required. The expiry comes back from DatePickerActivity through
 * onActivityResult into dateString. onCreate must find views before wiring them, and must inject
 * the presenter before the next button can submit, because epaySignInfoCommit calls methods on it.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.activity.DatePickerActivity;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.utils.EditTextHelp;
import com.cymevio.igas.utils.StringUtil;

import javax.inject.Inject;

public class FillBankCardInfoActivity extends TitleMVPBaseActivity implements FillBankCardInfoPresenter.View
    ,View.OnClickListener{
    /**
     * Values stored in acctType; epaySignInfoCommit tests the literal "1", so CREDIT has to stay
     * "1" for the credit-only checks to apply.
     */
    private static final String CREDIT = "1";
    private static final String DEBIT_CARD = "0";
    /**
     * Tags the date picker launch so onActivityResult only handles results coming back from that
     * picker.
     */
    private static final int REQUEST_CODE_DATE_PICKER = 1111;
    /**
     * Extra keys for the intent built in goToNextActivity; the receiving screen has to read the
     * same strings to get the values.
     */
    private static final String ISSIGN = "isSign";
    private static final String CARD_NO = "cardNo";
    private static final String USER_NAME = "userName";
    private static final String ACCT_TYPE = "acctType";
    private static final String CERT_NO = "certNo";
    private static final String CARD_PHONE = "cardPhone";
    private static final String EXPIREDATE = "expireDate";
    private static final String TRAC_NO = "tracNo";
    private static final String CVN = "cvn";

    /**
     * Last year and month returned by the picker, 0 before any pick, and sent back to the picker
     * as its starting values.
     */
    private int mSelectedYear;
    private int mSelectedMonth;
    private RelativeLayout mBackRl;
    private EditText mBankCardNumEt;
    private TextView mCreditCardTv;
    private TextView mDepositCardTv;
    private Button mNextBtn;
    private EditText mCardOwnerNameEt;
    private EditText mIDCardNumberEt;
    private EditText mPhoneEt;
    private EditText mExamineCodeEt;
    private TextView mValidityTv;
    private ImageView mCheckBoxIv;
    private TextView mProtocolTv;
    private LinearLayout mCreditCardHideLayout;
    private FrameLayout mCreditCardHintLayout;
    private ImageView mQuestionMarkIv;
    private String merchantCode;
    private String transactionBatchNum;
    private String couponId;
    private BizTypeEnum bizType;
    /**
     * Starts as debit to match initView selecting the deposit card view; only the two card-type
     * click cases change it.
     */
    private String acctType = "0"; //0 借记卡  1贷记卡
    /**
     * Two-digit month followed by the year, built in onActivityResult; null until a date is
     * picked.
     */
    private String dateString; //有效期
    /**
     * Passed through unchanged to the next screen under the same "FROM" key.
     */
    private String from;



    /**
     * Set by the component's inject call in onCreate; null before that.
     */
    @Inject
    public FillBankCardInfoPresenter fillBankCardInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_bank_card_info);
        // findView has to run first because initView calls methods on the fields it fills.
        findView();
        initView();
        initData();

        // The module hands this activity to the graph as the presenter's View, while the
        // repositories come from the application-wide component.
        DaggerFillBankCardInfoComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .fillBankCardInfoPresenterModule( new FillBankCardInfoPresenterModule(this))
                .build()
                .inject(this);
        // Runs after inject so the presenter passed on is not null.
        register(fillBankCardInfoPresenter);

    }

    /**
     * Missing extras become null; the biztype extra has to be present because epaySignInfoCommit
     * calls code() on it.
     */
    private void initData() {
        Intent intent = getIntent();
         transactionBatchNum = intent.getStringExtra("transactionBatchNum");
         merchantCode = intent.getStringExtra("merchantCode");
        couponId = intent.getStringExtra("couponId");
        bizType = (BizTypeEnum) intent.getSerializableExtra("biztype");
        from = intent.getStringExtra("FROM");
    }

    /**
     * The deposit card view starts selected to match acctType "0", and the agreement checkbox
     * starts selected; the checkbox and the agreeText label share one click case.
     */
    private void initView() {
        setTitle(getString(R.string.fill_in_bank_card_info));
        mDepositCardTv.setSelected(true);
        mCheckBoxIv.setSelected(true);
        mBackRl.setOnClickListener(this);
        mCheckBoxIv.setOnClickListener(this);
        mProtocolTv.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mQuestionMarkIv.setOnClickListener(this);
        mCreditCardTv.setOnClickListener(this);
        mDepositCardTv.setOnClickListener(this);
        findViewById(R.id.agreeText).setOnClickListener(this);
        mCreditCardHintLayout.setOnClickListener(this);
        mValidityTv.setOnClickListener(this);
    }

    private void findView() {
        mBackRl = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        mBankCardNumEt = (EditText) findViewById(R.id.cardNumber);
        // The spaces this formatting adds are removed with replace(" ", "") before the number is
        // submitted or forwarded.
        EditTextHelp.bankCardNumAddSpace(mBankCardNumEt);//银行卡账号格式化
        mExamineCodeEt = (EditText) findViewById(R.id.examineCodeEt);
        mCardOwnerNameEt = (EditText) findViewById(R.id.cardOwnerEt);
        mPhoneEt = (EditText) findViewById(R.id.phoneEt);
        mIDCardNumberEt = (EditText) findViewById(R.id.IDCardNumberEt);
        mCreditCardTv = (TextView) findViewById(R.id.creditCardTv);
        mDepositCardTv = (TextView) findViewById(R.id.depositCardTv);
        mNextBtn = (Button) findViewById(R.id.nextBtn);
        mCheckBoxIv = (ImageView) findViewById(R.id.cardSupportIsSelect);
        mProtocolTv = (TextView) findViewById(R.id.cardSupportDetail);
        mCreditCardHideLayout = (LinearLayout) findViewById(R.id.creditCardHideLayout);
        mCreditCardHintLayout = (FrameLayout) findViewById(R.id.creditCardHintLayout);
        mQuestionMarkIv = (ImageView) findViewById(R.id.questionMarkIv);
        mValidityTv = (TextView) findViewById(R.id.validityTv);
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns, so only one message
     * appears per tap. A debit card skips the CVN and expiry checks. A credit card with an empty
     * CVN stops at cardExamineCode before the expiry is checked. The phone format check comes
     * last, after every emptiness check.
     */
    private void epaySignInfoCommit() {
        if (mBankCardNumEt.getText() == null || "".equals(mBankCardNumEt.getText().toString().trim())) {
            showToast(getString(R.string.cardHostCardnoHint));
            return;
        }

        if (mCardOwnerNameEt.getText() == null || "".equals(mCardOwnerNameEt.getText().toString().trim())) {
            showToast(getString(R.string.cardHostNameHint));
            return;
        }

        if (mIDCardNumberEt.getText() == null || "".equals(mIDCardNumberEt.getText().toString().trim())) {
            showToast(getString(R.string.cardHostUseridHint));
            return;
        }

        if (mPhoneEt.getText() == null || "".equals(mPhoneEt.getText().toString().trim())) {
            showToast(getString(R.string.cardHostPhoneHint));
            return;
        }
        if("1".equals(acctType) && (mExamineCodeEt.getText() == null || "".equals(mExamineCodeEt.getText().toString().trim()))){
            showToast(getString(R.string.cardExamineCode));
            return;
        }
        if("1".equals(acctType) && (dateString == null || "".equals(dateString.trim()))){
            showToast(getString(R.string.cardValidity));
            return;
        }
        if (!StringUtil.istelphonenum(mPhoneEt.getText().toString())) {
            showToast(getString(R.string.meter_phone_retry));
            return;
        }

        // Only the card number is trimmed and stripped of spaces, so "6222 0000 1111" is sent as
        // "622200001111"; the other fields go as typed. Switching back to debit does not clear the
        // CVN or dateString, so values entered earlier are still sent.
        fillBankCardInfoPresenter.epaySignInfoCommit(mBankCardNumEt.getText()==null?"":mBankCardNumEt.getText().toString().trim().replace(" ", ""),
                mCardOwnerNameEt.getText().toString(),
                acctType,mIDCardNumberEt.getText().toString(),mPhoneEt.getText().toString(),dateString,mExamineCodeEt.getText().toString(),
                PayTypeEnum.EPAY.getCode(),merchantCode,bizType.code());

    }



    /**
     * The presenter arrives by field injection, so the call from the presenter's setupListeners
     * has nothing to store here.
     */
    @Override
    public void setPresenter(FillBankCardInfoPresenter presenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.cardSupportDetail:
                startActivity(new Intent(this,GoldCardAgreementActivity.class)
                .putExtra("PayType", PayTypeEnum.EPAY));
                break;
            // No break: tapping the checkbox falls through to the agreeText case, so both toggle
            // the agreement.
            case R.id.cardSupportIsSelect:
                //同意协议
            case R.id.agreeText:
                // The next button is enabled only while the agreement is selected, and its
                // background follows the same state.
                mCheckBoxIv.setSelected(mCheckBoxIv.isSelected()?false:true);
                mNextBtn.setBackgroundResource(mCheckBoxIv.isSelected()?R.drawable.bg_login_button:R.drawable.bg_login_button_dis);
                mNextBtn.setEnabled(mCheckBoxIv.isSelected());
                break;
            case R.id.depositCardTv:
                mDepositCardTv.setSelected(true);
                mCreditCardTv.setSelected(false);
                // Hiding the credit-only fields leaves their contents in place.
                mCreditCardHideLayout.setVisibility(View.GONE);
                acctType = DEBIT_CARD;
                break;
            case R.id.creditCardTv:
                mCreditCardTv.setSelected(true);
                mDepositCardTv.setSelected(false);
                mCreditCardHideLayout.setVisibility(View.VISIBLE);
                acctType = CREDIT;
                break;
            case R.id.questionMarkIv:
                // The hint overlay opened here is closed by tapping the overlay itself in the next
                // case.
                mCreditCardHintLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.creditCardHintLayout:
                mCreditCardHintLayout.setVisibility(View.GONE);
                break;
            case R.id.validityTv:
                Intent mIntent = new Intent(this, DatePickerActivity.class);
                // Passing the last pick lets the picker reopen on it; both values are 0 on the
                // first open.
                mIntent.putExtra("year",mSelectedYear);
                mIntent.putExtra("month",mSelectedMonth);
                startActivityForResult(mIntent,REQUEST_CODE_DATE_PICKER);//日期选择
                break;
            case R.id.nextBtn:
                epaySignInfoCommit();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous year, month and dateString in place; on RESULT_OK
        // the data intent is expected to carry extras.
        if(requestCode == REQUEST_CODE_DATE_PICKER && resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            mSelectedYear = bundle.getInt("year",0);
            mSelectedMonth = bundle.getInt("month",0);
            // Shown as year, dash, two-digit month, but stored as two-digit month then year, so
            // month 4 displays as "<year>-04" and is stored as "04<year>".
            mValidityTv.setText(String.format("%d-%02d", mSelectedYear, mSelectedMonth));
            dateString = String.format("%02d%d", mSelectedMonth, mSelectedYear);
        }

    }

    /**
     * Called by the presenter after a successful submit. It reads the fields from the views again
     * rather than from what was sent, with the card number stripped of spaces as before.
     */
    @Override
    public void goToNextActivity(String tracNo,String userId) {
        Intent intent = new Intent(FillBankCardInfoActivity.this, GetAuthCodeActivity.class);
        intent.putExtra(ISSIGN,true);
        intent.putExtra(TRAC_NO,tracNo);
        intent.putExtra(CARD_NO,mBankCardNumEt.getText()==null?"":mBankCardNumEt.getText().toString().trim().replace(" ", ""));
        intent.putExtra(USER_NAME,mCardOwnerNameEt.getText().toString());
        intent.putExtra(ACCT_TYPE,acctType);
        intent.putExtra(CERT_NO,mIDCardNumberEt.getText().toString());
        intent.putExtra(CARD_PHONE,mPhoneEt.getText().toString());
        intent.putExtra(EXPIREDATE,dateString);
        intent.putExtra(CVN,mExamineCodeEt.getText().toString());
        // userId is the one the presenter read from its user repository; channelCode is the same
        // EPAY code that was submitted.
        intent.putExtra("userId",userId);
        intent.putExtra("channelCode",PayTypeEnum.EPAY.getCode());
        intent.putExtra("merchantCode",merchantCode);
        intent.putExtra("transactionBatchNum",transactionBatchNum);
        intent.putExtra("couponId",couponId);
        intent.putExtra("biztype", bizType);
        intent.putExtra("FROM",from);
        startActivity(intent);
    }

}
