/*
 * Collects a bank card number, ID number and cardholder name to bind a card and pay for the
 * transaction named in the launching Intent. When the card-number field loses focus, the presenter
 * looks up the card's BIN data. It then calls back setBankCode, setBankName, setCardType or
 * setCardNum to fill in or clear the form. Tapping the pay area checks the three fields, builds a
 * PayChannelForAll with its bind flag set and hands it to PayChannelUtil. The PayCallback methods
 * below react to the outcome, and on pay success the injected PaySuccessPresenter takes over with
 * a query chosen by business type.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.PayChannelForAll;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.utils.EditTextHelp;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.view.dialog.DialogUtil;

import javax.inject.Inject;

/**
 * 支付绑定银行卡界面
 */
public class CardBindActivity extends TitleMVPBaseActivity implements CardBindPresenter.View, View.OnClickListener,
        PayChannelUtil.PayCallback {

    /**
     * Filled by CardBindActivity_MembersInjector during the Dagger inject call in onCreate; null
     * before that point.
     */
    @Inject
    public CardBindPresenter cardBindPresenter;
    @Inject
    public PaySuccessPresenter paySuccessPresenter;

    private EditText cardNumber;
    private TextView cardBank;
    private TextView cardType_tv;
    private EditText cardHostName, cardHostUserId;
    private ImageView cardSupportIsSelect;
    private TextView cardSupportDetail;
    /**
     * Bank code from the last successful BIN lookup; stays null if the number field never lost
     * focus or the lookup was rejected, and is put into the pay request as it stands.
     */
    private String bank_code;
    // 标记是否同意快捷支付协议
    private boolean ischoose = true;

    private Intent intent;
    private String transactionBatchNum;// 交易流水号
    /**
     * Business type from the "biztype" extra; decides which PaySuccessPresenter query onPaySuccess
     * runs.
     */
    private BizTypeEnum bizType;
    private String couponId;
    private LinearLayout paymentLL;
    private String from;
    /**
     * Created on the first pay tap and reused for every later tap.
     */
    private PayChannelUtil payChannelUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView, which looks its views up in it.
        setContentView(R.layout.activity_card_bind);

        // 依赖注入
        DaggerCardBindComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .cardBindPresenterModule(new CardBindPresenterModule(this))
                .paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this)))
                .build().inject(this);

        // Comes after injection because cardBindPresenter is null until inject returns.
        register(cardBindPresenter);

        // findView has to run before initView, which attaches listeners to the views it stores.
        findView();
        initData();
        initView();
    }

    private void findView() {
        cardNumber = (EditText) findViewById(R.id.cardNumber);
        cardBank = (TextView) findViewById(R.id.cardBank);
        cardType_tv = (TextView) findViewById(R.id.cardType);
        cardHostName = (EditText) findViewById(R.id.cardHostName);
        cardHostUserId = (EditText) findViewById(R.id.cardHostUserId);
        cardSupportIsSelect = (ImageView) findViewById(R.id.cardSupportIsSelect);
        cardSupportDetail = (TextView) findViewById(R.id.cardSupportDetail);
        paymentLL = (LinearLayout) findViewById(R.id.paymentLL);
    }

    private void initData() {
        intent = getIntent();
        // Any of these extras may be absent and leave its field null; a null bizType sends
        // onPaySuccess down the getPayInfo branch.
        bizType = (BizTypeEnum) intent.getSerializableExtra("biztype");
        couponId = intent.getStringExtra("couponId");
        transactionBatchNum = intent.getStringExtra("transactionBatchNum");
        from = intent.getStringExtra("FROM");
    }

    private void initView() {
        setTitle(getString(R.string.cardBind));
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);

        // 银行卡号自动添加空格
        EditTextHelp.bankCardNumAddSpace(cardNumber);
        // 显示软键盘
        cardNumber.setFocusable(true);
        cardNumber.requestFocus();
        cardSupportDetail.setOnClickListener(this);
        cardSupportIsSelect.setOnClickListener(this);
        paymentLL.setOnClickListener(this);

        // 卡号失去焦点后，自动识别出银行及类型
        cardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when focus leaves the field, so a number edited without
                // leaving the field keeps the earlier bank name, type and code.
                if (!hasFocus) {
                    if (cardNumber.getText() == null || "".equals(cardNumber.getText().toString().trim())) {
                        showToast("请输入卡号");
                    } else {
                        // Removes the spaces that bankCardNumAddSpace inserts, e.g. "6222 0212
                        // 3456" is queried as "622202123456".
                        cardBindPresenter.queryCardBin(cardNumber.getText() == null ? "" : cardNumber
                                .getText().toString().trim().replace(" ", ""));
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardSupportIsSelect:
                // Turning the agreement off also disables paymentLL, and a disabled view gets no
                // clicks, so the pay branch below only runs while ischoose is true.
                if (ischoose) {
                    ischoose = false;
                    paymentLL.setBackgroundResource(R.drawable.bg_login_button_dis);
                    paymentLL.setEnabled(false);
                    cardSupportIsSelect.setImageResource(R.mipmap.disable);

                } else {
                    ischoose = true;
                    paymentLL.setBackgroundResource(R.drawable.bg_login_button);
                    paymentLL.setEnabled(true);
                    cardSupportIsSelect.setImageResource(R.mipmap.able);
                }
                break;
            case R.id.cardSupportDetail:
                // 快捷支付协议按钮
                startActivity(new Intent(this, GoldCardAgreementActivity.class).putExtra("PayType", PayTypeEnum.LL));
                break;
            case R.id.paymentLL:
                if (payChannelUtil == null) {
                    payChannelUtil = new PayChannelUtil();
                }
                // The first missing field shows its toast and stops the tap.
                if (cardNumber.getText() == null || "".equals(cardNumber.getText().toString().trim())) {
                    showToast("请输入卡号");
                    break;
                } else if (cardHostUserId.getText() == null || "".equals(cardHostUserId.getText().toString().trim())) {
                    showToast("请输入身份证号");
                    break;
                } else if (cardHostName.getText() == null || "".equals(cardHostName.getText().toString().trim())) {
                    showToast("请输入持卡人姓名");
                    break;
                }

                // Reached only when all three fields are non-blank; the mobile number is sent
                // empty.
                PayChannelForAll payChannelForAll = new PayChannelForAll();
                payChannelForAll.setChannelCode(PayTypeEnum.LL.getCode());
                payChannelForAll.setMobile("");
                payChannelForAll.setCertificateNum(cardHostUserId.getText().toString().trim());
                // Spaces are removed from the card number, but it is not trimmed the way the ID
                // number and name are.
                payChannelForAll.setCardNum(cardNumber.getText().toString().replace(" ", ""));
                payChannelForAll.setAccountName(cardHostName.getText().toString().trim());
                payChannelForAll.setBankCode(bank_code);
                payChannelForAll.setCardBind(true);
                payChannelUtil.setPayChannel(payChannelForAll);
                // Passes this activity twice; since it implements PayChannelUtil.PayCallback, the
                // callback methods below are its handlers for this request.
                payChannelUtil.pay(this,
                        transactionBatchNum,
                        couponId,
                        this,
                        bizType);
                break;

            case R.id.topMenuLeftRL:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * CardBindPresenter.setupListeners calls this, but the presenter field is already filled by
     * injection, so nothing is stored.
     */
    @Override
    public void setPresenter(CardBindPresenter presenter) {

    }

    @Override
    public void onInitFailed(PayTypeEnum payType) {
        // Each callback first dismisses the waiting indicator; the message depends on the pay
        // type, LL and EPAY share the same incomplete-information text, and types not listed show
        // nothing.
        dismissWaiting();
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                break;
            case LL:
                showToast("信息不完整，请重新输入");
                break;
            case EPAY:
                showToast("信息不完整，请重新输入");
                break;
            case NULL:
                showToast("请先选择支付方式");
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderSuccess(String payBatchNum) {
        dismissWaiting();
        // Saves payBatchNum in the private "STATE" preferences file; commit writes synchronously
        // on the calling thread.
        SharedPreferences share = getSharedPreferences("STATE", MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("payBatchNum", payBatchNum);
        edit.commit();
    }

    @Override
    public void onOrderFailed(String msg) {
        dismissWaiting();
        // Shows the failure message in a single-button dialog rather than a toast.
        new DialogUtil().showAlertSingleDialog(this, msg);
    }

    @Override
    public void onOrderException(Exception exp) {
        dismissWaiting();
        showCommonErrorToast();
    }

    @Override
    public void onPaySuccess(String payBatchNum) {
        // 获取交易信息，去往paySuccess
        if (bizType == BizTypeEnum.IC || bizType == BizTypeEnum.IOT|| bizType == BizTypeEnum.ESLINKIC_IC || bizType == BizTypeEnum.ESLINKIC_MEC) {
            // IC, IOT, ESLINKIC_IC and ESLINKIC_MEC also pass transactionBatchNum to the
            // presenter; every other type, including a null bizType, uses getPayInfo with the pay
            // batch number alone.
            paySuccessPresenter.getTransactionAndPayStatus(bizType, payBatchNum, transactionBatchNum);
        } else {
            paySuccessPresenter.getPayInfo(bizType, payBatchNum);
        }
    }

    @Override
    public void onPayFailed(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void setCardNum(String cardNum) {
        // Clears the field whatever value is passed; the presenter calls this after a lookup whose
        // ret_code is not "0000".
        cardNumber.setText("");
    }

    @Override
    public void setBankCode(String bankCode) {
        // Kept here and read when the pay request is built.
        bank_code = bankCode;
    }

    @Override
    public void setCardType(String cardType) {
        cardType_tv.setText(cardType);

    }

    @Override
    public void setBankName(String bankName) {
        cardBank.setText(bankName);

    }

}
