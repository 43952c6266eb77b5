/*
 * Screen for buying gas for an IC-card meter. onCreate injects the order and pay-status
 * presenters, picks the meter from the "pos" extra and fetches a default pay channel, then posts a
 * card-read dialog whose result fills the purchase limit, read id and card number. The pay button
 * checks the entered gas volume against that limit and asks the presenter for a seltaza order.
 * setOrderInfo then shows a pay-done dialog, whose sureTV confirm creates a gas purchase order.
 * buyGasOrderSuccess stores the transaction batch number and starts payment through
 * PayChannelUtil. Its callbacks report back here, and each step depends on fields that earlier
 * callbacks set.
 */
package com.cymevio.igas.mvp.seltaza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.SeltazaOrder;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.event.OrderRefreshEvent;
import com.cymevio.igas.mvp.CardBindActivity;
import com.cymevio.igas.mvp.ChoosePayActivity;
import com.cymevio.igas.mvp.FillBankCardInfoActivity;
import com.cymevio.igas.mvp.MeterManagerActivity;
import com.cymevio.igas.mvp.PaySuccessPresenter;
import com.cymevio.igas.mvp.PaySuccessPresenterModule;
import com.cymevio.igas.mvp.PaySuccessView;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.ReadCardMessPojo;
import com.cymevio.igas.utils.iccard.view.CardReadDialog;
import com.cymevio.igas.utils.iccard.view.PayDoneDialog;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.view.RiseNumberTextView;
import com.cymevio.igas.view.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import javax.inject.Inject;

public class PayConfirmICActivity extends TitleMVPBaseActivity implements PayConfirmICPresenter.View, View.OnClickListener, PayChannelUtil.PayCallback {

    private TextView name;
    private TextView nickName;
    private TextView archievesCode;
    private RiseNumberTextView balance;
    private TextView companyName;
    private ImageView logo;
    private LinearLayout paymentCheck;
    private EditText inputMoneyEt;
    private TextView calMoney;
    private Button moneyBtn1;
    private Button moneyBtn2;
    private Button moneyBtn3;
    private Button moneyBtn4;
    private Button moneyBtn5;
    private Button moneyBtn6;
    private TextView top_menu_right_tv;
    private RelativeLayout top_menu_left_tv;
    private LinearLayout payChannelChange;
    private TextView payChannel;
    private TextView address;
    private MeterInfoPojo meter;
    private String userNo;
    /**
     * IC card number reported by the card-read dialog. It is sent with both the seltaza order and
     * the gas purchase order.
     */
    private String cardNo;
    /**
     * Bank card number that the pay-channel chooser returns for the EPAY path. It is separate from
     * the IC card number held in cardNo.
     */
    private String cardNum;
    /**
     * Read id from the card-read dialog, passed on to orderSeltazaMeter.
     */
    private String readCardId;

    @Inject
    public
    PayConfirmICPresenter payConfirmICPresenter;
    /**
     * Created on the first order and reused for later ones. Result code 10000 also writes the red
     * packet amount into it.
     */
    private PayDoneDialog payDonedialog;
    private SeltazaOrder seltazaOrder;
    private PayChannelUtil payUtil;
    /**
     * Window token and input manager captured by requestFocus. hideSoftInput does nothing until
     * both are set.
     */
    private IBinder iBinder;
    private InputMethodManager manager;

    /**
     * Purchase limit as text from the card read. The pay button parses it as a double before
     * comparing.
     */
    private String maxPurchaseGas;
    /**
     * Set by buyGasOrderSuccess. It is then reused for payment, the card-bind and bank-card
     * screens, and the pay-status query.
     */
    private String transactionBatchNum;
    /**
     * Red packet id from result code 10000. It is an empty string when the bundle has none and
     * null if none was ever chosen.
     */
    private String couponId;
    @Inject
    public PaySuccessPresenter paySuccessPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm_ic);
        // inject fills both @Inject presenter fields, so neither presenter may be used before this
        // call. The component needs the application's repositories component plus both presenter
        // modules.
        DaggerPayConfirmICComponent
                .builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .payConfirmICPresenterModule(new PayConfirmICPresenterModule(this))
                .paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this)))
                .build()
                .inject(this);
        register(payConfirmICPresenter);
        // Views must be bound before initData, because its pay-channel callback writes into
        // payChannel.
        findView();
        initData();
        // initData finishes the activity and leaves meter null when no valid position was passed.
        // initView dereferences meter, so it is skipped in that case.
        if (meter == null) {
            return;
        }
        initView();
    }

    private void initView() {
        setTitle("燃气购气");
        paymentCheck.setOnClickListener(this);
        // The button starts disabled. It is enabled by any edit of the amount or by a successful
        // card read.
        paymentCheck.setEnabled(false);
        payChannelChange.setOnClickListener(this);
        top_menu_right_tv.setOnClickListener(this);
        top_menu_left_tv.setOnClickListener(this);
        moneyBtn1.setOnClickListener(this);
        moneyBtn2.setOnClickListener(this);
        moneyBtn3.setOnClickListener(this);
        moneyBtn4.setOnClickListener(this);
        moneyBtn5.setOnClickListener(this);
        moneyBtn6.setOnClickListener(this);
        top_menu_right_tv.setText("其他燃气表");
        // Both callbacks enable the button on any edit, including clearing the field. The amount
        // itself is checked only on click.
        inputMoneyEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                paymentCheck.setEnabled(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                paymentCheck.setEnabled(true);

            }
        });
        String nameTmp = meter.getName();
        if (!TextUtils.isEmpty(nameTmp)) {
            // Replaces the first character with an asterisk, e.g. a three-character name keeps
            // only its last two characters after the asterisk.
            nameTmp = "*" + nameTmp.substring(1, nameTmp.length());
        }
        name.setText(nameTmp);
        // Without a nickname, the unmasked full name is shown here instead.
        if (TextUtils.isEmpty(meter.getNickName())) {
            nickName.setText(meter.getName());
        } else {
            nickName.setText(meter.getNickName());
        }
        archievesCode.setText(userNo);
        companyName.setText(meter.getCompanyName());
        // address is not bound in findView, so it is looked up here before use.
        address = (TextView) findViewById(R.id.address);
        // Placeholder text with no number. The card-read callback replaces it with the real limit.
        balance.setText("限购：方");
        address.setText(meter.getAddress());
        logo.setImageResource(R.mipmap.ic_icon);
        findViewById(R.id.payRedEnvelopeChange).setVisibility(View.GONE);
        calMoney.setVisibility(View.INVISIBLE);
        findViewById(R.id.ladderPriceIv).setVisibility(View.INVISIBLE);
        // Posting to the root view delays the card-read dialog until the view hierarchy has been
        // laid out, instead of showing it during onCreate.
        findViewById(R.id.main).post(new Runnable() {
            @Override
            public void run() {
                CardReadDialog cardReadDialog = new CardReadDialog(MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER, userNo, meter.getCompanyCode(), PayConfirmICActivity.this, new CardReadDialog.Callback() {

                    @Override
                    public void success(Object object) {
                        // The dialog hands back a plain Object, which is cast, so it must deliver
                        // a ReadCardMessPojo.
                        ReadCardMessPojo obj = (ReadCardMessPojo) object;
                        maxPurchaseGas = obj.getMaxPurchaseGas();
                        readCardId=obj.getReadCardId();
                        balance.withNumber("限购：", maxPurchaseGas, "方", 2);
                        balance.setDuration(1000);
                        balance.start();
                        paymentCheck.setEnabled(true);
                        cardNo = obj.getCardNo();
                        requestFocus();
                    }

                    @Override
                    public void cancel() {
                        // Cancelling the card read closes the screen, since no order can be built
                        // without the limit, read id and card number.
                        PayConfirmICActivity.this.finish();
                        requestFocus();
                    }
                });
                cardReadDialog.show();
            }
        });

    }

    private void findView() {
        name = (TextView) findViewById(R.id.name);
        nickName = (TextView) findViewById(R.id.nickName);
        archievesCode = (TextView) findViewById(R.id.archievesCode);
        balance = (RiseNumberTextView) findViewById(R.id.balance);
        companyName = (TextView) findViewById(R.id.companyName);
        logo = (ImageView) findViewById(R.id.logo);
        paymentCheck = (LinearLayout) findViewById(R.id.paymentCheck);
        inputMoneyEt = (EditText) findViewById(R.id.inputMoneyEt);
        calMoney = (TextView) findViewById(R.id.calMoney);
        payChannel = (TextView) findViewById(R.id.payChannel);
        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        top_menu_right_tv = (TextView) findViewById(R.id.topMenuRightTv);
        moneyBtn1 = (Button) findViewById(R.id.moneyBtn1);
        moneyBtn2 = (Button) findViewById(R.id.moneyBtn2);
        moneyBtn3 = (Button) findViewById(R.id.moneyBtn3);
        moneyBtn4 = (Button) findViewById(R.id.moneyBtn4);
        moneyBtn5 = (Button) findViewById(R.id.moneyBtn5);
        moneyBtn6 = (Button) findViewById(R.id.moneyBtn6);
        payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);

    }

    private void initData() {
        // pos indexes the current user's meter list. -1 is the default when the extra is absent.
        int pos = getIntent().getIntExtra("pos", -1);
        if (pos == -1) {
            finish();
            showCommonErrorToast();
            return;
        }
        // The meter comes from the user cached in the application's user repository, looked up by
        // pos, not from the intent.
        meter = (MeterInfoPojo) IGasApplication.getInstance().getUserRepository().getUser().getMeterInfo().get(pos);
        userNo = meter.getArchivesCode();
        final String userId = IGasApplication.getInstance().getUserRepository().getUser().getUserId();
        String companyCode = meter.getCompanyCode();
        payUtil = new PayChannelUtil();
        // Looks up the default pay channel for this user and company. Success shows the channel
        // label and failure shows the message in an alert. All three callbacks dismiss the waiting
        // indicator.
        payUtil.getPayChannel(userId, companyCode, BizTypeEnum.ESLINKIC_IC, new PayChannelUtil.PayChannelCallback() {

            @Override
            public void onGetChannelSuccess(String payChannelTextNew) {
                dismissWaiting();
                payChannel.setText(payChannelTextNew);
            }

            @Override
            public void onGetChannelFailed(String msg) {
                dismissWaiting();
                new DialogUtil().showAlertSingleDialog(PayConfirmICActivity.this, msg);
            }

            @Override
            public void onGetChannelException(Exception exp) {
                dismissWaiting();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts from an empty bundle so that a result without a data intent still has a bundle to
        // read. The result code, not the request code, picks the branch.
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle = data.getExtras();
        }
        switch (resultCode) {
            // 10000 carries a chosen red packet. Its id becomes couponId for payment, and its
            // amount is shown in the pay-done dialog.
            case 10000:
                couponId = bundle.get("redPackId") == null ? "" : bundle.get("redPackId").toString();
                payDonedialog.setRedpack(bundle.getString("redPackAMT"));
                break;
            // 10001 carries a pay-channel choice. isChildCode marks a bank-card channel, which is
            // then split into LL and EPAY.
            case 10001:
                if (bundle.getBoolean("isChildCode")) {

                    payUtil.setHasCard(true);
                    String payChannelCode = bundle.getString("payChannelCode");
                    PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payChannelCode);
                    // LL keeps the whole bundle in payUtil and labels the channel with the bank
                    // name.
                    if (payTypeEnum == PayTypeEnum.LL) {
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bundle);
                        String cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                        //支付渠道信息展示
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            return;
                        } else {
                            // Keeps the last four digits, e.g. a card number ending in 1234 shows
                            // as the bank name followed by (1234). cardType "2" is labelled debit,
                            // "3" credit and anything else unknown.
                            String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
                            switch (cardType) {
                                case "2":
                                    payChannel.setText(bankName + "(" + cardNumTmp + ")" + "借记卡");
                                    break;
                                case "3":
                                    payChannel.setText(bankName + "(" + cardNumTmp + ")" + "信用卡");
                                    break;
                                default:
                                    payChannel.setText(bankName + "(" + cardNumTmp + ")" + "未知");
                                    break;
                            }
                        }
                    } else {
                        // Every other bank-card channel is treated as EPAY. The card number goes
                        // into both this.cardNum and payUtil, and the label shows only the last
                        // four digits, with no bank name.
                        payUtil.setPayType(PayTypeEnum.EPAY);
                        this.cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        payUtil.setCardNum(this.cardNum);
                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                        if (this.cardNum == null || this.cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            return;
                        } else {
                            String cardNumTmp = this.cardNum.substring(this.cardNum.length() - 4, this.cardNum.length());
                            switch (cardType) {
                                case "2":
                                    payChannel.setText("(尾号" + cardNumTmp + ")" + "借记卡");
                                    break;
                                case "3":
                                    payChannel.setText("(尾号" + cardNumTmp + ")" + "信用卡");
                                    break;
                                default:
                                    payChannel.setText("(尾号" + cardNumTmp + ")" + "未知");
                                    break;
                            }
                        }
                    }
                } else {
                    // Non-card channels pass the raw code to payUtil and clear the card flag. A
                    // missing label falls back to a fixed default text.
                    String payChannelCode = bundle.getString("payChannelCode");
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);
                    payChannel.setText(bundle.get("payChannel") == null ? "微信支付" : bundle.getString("payChannel"));
                }

                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down, passes the focused view's window token to hideSoftInput before
        // normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                // Result code 1002 tells the caller the user left through the title bar's back
                // control.
                setResult(1002);
                finish();
                break;

            case R.id.topMenuRightTv:
                startActivity(new Intent(this, MeterManagerActivity.class));
                break;

            case R.id.moneyBtn1:
            case R.id.moneyBtn2:
            case R.id.moneyBtn3:
            case R.id.moneyBtn4:
            case R.id.moneyBtn5:
            case R.id.moneyBtn6:
                // Copies the preset's label into the input. All six backgrounds are reset first,
                // then only the tapped button gets the selected background.
                inputMoneyEt.setText(((TextView) v).getText().toString());
                resumePressed();
                v.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);
                hideSoftInput();
                break;
            case R.id.payChannelChange:

                Intent intent = new Intent(this, ChoosePayActivity.class);
                intent.putExtra("payChannel", payChannel.getText().toString());
                // The chooser receives the current label and code. Its answer comes back through
                // onActivityResult, with request code 1003.
                intent.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent.putExtra("companyCode", meter.getCompanyCode());
                intent.putExtra("bizType", BizTypeEnum.ESLINKIC_IC.code());
                startActivityForResult(intent, 1003);
                break;
            case R.id.paymentCheck:
                int purchase;
                try {
                    // The gas volume must be a whole number. Input such as 1.5, or an empty field,
                    // fails parsing and shows the input-error toast.
                    purchase = Integer.valueOf(inputMoneyEt.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入正确的充值气量");
                    return;
                }
                // The limit is compared as a double, e.g. a limit of 20.50 allows 20 but rejects
                // 21.
                if (purchase > Double.parseDouble(maxPurchaseGas)) {
                    showToast("已经超过限购");
                    return;

                }
                //金额都要大于零
                if (purchase < 0.01) {
                    // purchase is an int, so comparing it with 0.01 rejects zero and negative
                    // values.
                    showToast("请输入正确的充值气量");
                    return;
                }
                showWaiting();
                String purchaseGas = String.valueOf(purchase);
                // Orders from the card data. The presenter answers through setOrderInfo, which
                // opens the pay-done dialog.
                payConfirmICPresenter.orderSeltazaMeter(userNo, readCardId, meter.getAppMeterId(), purchaseGas, cardNo);
                break;
            // sureTV is the confirm button in the pay-done dialog. It turns the seltaza order into
            // a gas purchase order.
            case R.id.sureTV:
                // Uses the fee total and ids from the order stored by setOrderInfo, with the raw
                // input text as the gas amount. Success continues in buyGasOrderSuccess.
                payConfirmICPresenter.buyGasOrder(meter.getCompanyCode(), seltazaOrder.getFeeTotal(),
                        inputMoneyEt.getText().toString(), BizTypeEnum.ESLINKIC_IC.code(), meter.getArchivesCode(), meter.getPayAgencyCode(), meter.getAppMeterId(), "", seltazaOrder.getOrderId(), seltazaOrder.getOrganizationNo(), cardNo);
                break;
        }
    }


    @Override
    public void setOrderInfo(SeltazaOrder seltazaOrder) {
        // The order is stored before the dialog opens, so the sureTV branch can read it.
        this.seltazaOrder = seltazaOrder;
        showPayDoneDialog();
    }

    /**
     * synchronized guards the lazy creation of payDonedialog. A null order shows nothing, and
     * later orders refresh the existing dialog instead of building a new one.
     */
    private synchronized void showPayDoneDialog() {
        if (seltazaOrder != null) {
            if (payDonedialog == null) {
                payDonedialog = new PayDoneDialog(PayConfirmICActivity.this, seltazaOrder, "");
            } else {
                payDonedialog.setInfo(seltazaOrder, "");
            }
            payDonedialog.show();
        }

    }

    private void resumePressed() {
        // Gives all six presets the bg_money_chose_btn_press background, the opposite of the one
        // onClick then applies to the tapped button.
        moneyBtn1.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn2.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn3.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn4.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn5.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn6.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
    }

    /**
     * Focuses the amount input and captures its window token and the input method service for
     * later hideSoftInput calls.
     */
    private void requestFocus() {
        inputMoneyEt.requestFocus();
        try {
            iBinder = inputMoneyEt.getWindowToken();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    private void hideSoftInput() {
        if (manager != null && iBinder != null)
            manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Left empty because the presenter arrives through field injection.
     */
    @Override
    public void setPresenter(PayConfirmICPresenter presenter) {

    }

    private void pay() {
        // Starts payment with the stored batch number and coupon. This activity receives the
        // PayCallback results.
        payUtil.pay(this, transactionBatchNum, couponId, this, BizTypeEnum.ESLINKIC_IC);

    }

    @Override
    public void onInitFailed(PayTypeEnum payType) {
        dismissWaiting();
        paymentCheck.setEnabled(true);
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                break;
            case LL:
                Intent intent = new Intent(this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("FROM", "3");
                intent.putExtra("biztype", BizTypeEnum.ESLINKIC_IC);
                intent.putExtra("couponId", couponId);
                startActivity(intent);
                break;
            case EPAY:
                Intent intentEpay = new Intent(this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype", BizTypeEnum.ESLINKIC_IC);
                intentEpay.putExtra("couponId", couponId);
                intentEpay.putExtra("merchantCode", meter.getCompanyCode());
                paymentCheck.setEnabled(true);
                startActivity(intentEpay);
                break;
            case NULL:
                showToast("请先选择支付方式");
                paymentCheck.setEnabled(true);
                break;
        }

    }

    @Override
    public void onOrderSuccess(String payBatchNum) {
        dismissWaiting();

        paymentCheck.setEnabled(true);
        // Saves the pay batch number in the private "STATE" preferences. commit writes
        // synchronously.
        SharedPreferences share = getSharedPreferences("STATE", MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("payBatchNum",payBatchNum);
        edit.commit();

    }

    @Override
    public void onOrderFailed(String msg) {
        dismissWaiting();
        paymentCheck.setEnabled(true);
        new DialogUtil().showAlertSingleDialog(this, msg);

    }

    @Override
    public void onOrderException(Exception exp) {
        dismissWaiting();
        paymentCheck.setEnabled(true);
        showCommonErrorToast();

    }

    @Override
    public void onPaySuccess(String payBatchNum) {
        // Asks the home screen to refresh, then queries the final transaction and pay status using
        // both batch numbers.
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        paySuccessPresenter.getTransactionAndPayStatus(BizTypeEnum.ESLINKIC_IC, payBatchNum, transactionBatchNum);

    }

    @Override
    public void onPayFailed(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void buyGasOrderSuccess(final String transactionBatchNum) {
        EventBus.getDefault().post(new OrderRefreshEvent(true));
        // Stores the batch number before setEpayInfo and pay(), which both read it.
        this.transactionBatchNum = transactionBatchNum;
        payUtil.setEpayInfo(couponId,meter.getCompanyCode(), transactionBatchNum, BizTypeEnum.ESLINKIC_IC, "3");
        pay();

    }

    @Override
    public void buyGasOrderException(String debt) {
        paymentCheck.setEnabled(true);
        // debt must be a numeric string. It is cut to two decimals without rounding, e.g. 12.349
        // shows as 12.34, between the two string resources.
        new DialogUtil().showAlertSingleDialog(this, getString(R.string.trans_debt) + new BigDecimal(debt).setScale(2, BigDecimal.ROUND_DOWN) + getString(R.string.trans_debt_detail));

    }

    @Override
    public void buyGasOrderFailed() {
        // Re-enables the pay button so the user can try again.
        paymentCheck.setEnabled(true);
    }
}
