/*
 * Runs the top-up screen for an IC card gas meter. It shows the chosen meter's details and reads
 * the card through a dialog to get the purchase limit. The user then enters or picks an amount,
 * the presenter prices it, and an order is placed and handed to the payment helper. Control runs
 * from onCreate through findView, initData and initView, and every edit of the amount field calls
 * moneyCal, whose price reply arrives in buyGasOrder. The isBuy flag separates a price preview
 * from a confirmed purchase: a price reply that arrives while it is set also places the order. A
 * successful order reply stores transactionBatchNum and calls pay, and the PayChannelUtil
 * callbacks report initialisation, order and payment outcomes back here.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import com.cymevio.igas.data.model.ICLadderPriceList;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.event.OrderRefreshEvent;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.PriceVolPojo;
import com.cymevio.igas.utils.iccard.view.CardReadDialog;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.view.RiseNumberTextView;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.cymevio.igas.view.popupwindow.ShowPricePopupWindow;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * IC卡表充值
 */
public class PayConfirmICActivity extends TitleMVPBaseActivity implements PayConfirmICPresenter.View, View.OnClickListener, PayChannelUtil.PayCallback {
    // Presenter
    @Inject
    public PayConfirmICPresenter payConfirmICPresenter;
    /**
     * Used only after a successful payment, to check the transaction status; onCreate builds its
     * view as a PaySuccessView wrapped around this activity.
     */
    @Inject
    public PaySuccessPresenter paySuccessPresenter;

    /**
     * Created in initData. It holds the selected pay type, card details and order info, which
     * onActivityResult and buyGasOrderSuccess set before pay() runs.
     */
    private PayChannelUtil payUtil;

    private EditText inputMoneyEt;
    private TextView calMoney;
    private TextView topMenuRightTv;
    private LinearLayout main;
    private LinearLayout payChannelChange;
    private RelativeLayout topMenuLeftRL;
    /**
     * Shows the purchase limit read from the card; only the CardReadDialog success callback fills
     * it.
     */
    private RiseNumberTextView balance;

    private Button moneyBtn1;
    private Button moneyBtn2;
    private Button moneyBtn3;
    private Button moneyBtn4;
    private Button moneyBtn5;
    private Button moneyBtn6;
    private TextView archievesCode;
    private TextView address;
    private LinearLayout paymentCheck;
    private TextView name;
    private TextView nickName;
    private TextView companyName;
    private TextView payChannel;
    /**
     * Purchase limit as text, taken from the card read. moneyCal and buyGasOrder parse it as a
     * double and compare the entered amount against it. A missing, "null" or negative limit
     * becomes "999999", so any amount up to that value passes.
     */
    private String purchaseStr;
    private InputMethodManager manager;
    /**
     * Window token of the amount field, captured in initView and used by the
     * hideSoftInputFromWindow calls in this class.
     */
    private IBinder iBinder;

    // 交易流水号
    private String transactionBatchNum;
    /**
     * The meter at index pos of the logged-in user's meter list. initData sets it, and the
     * pricing, order and channel steps read its archive and company codes.
     */
    private MeterInfoPojo meter;
    private ImageView logoIv;
    private TextView payRedEnvelope;
    /**
     * Card number from the EPAY branch of onActivityResult; it is also passed to payUtil.
     */
    private String cardNum;
    private LinearLayout payRedEnvelopeChange;

    //是否在气价计算后下单
    private boolean isBuy = false;
    //优惠卷ID
    private String couponId="";
    private ImageView ladderPriceIv;
    private ShowPricePopupWindow showPricePopupWindow;
    /**
     * Stays -1 when the intent has no "pos" extra, which makes initData show an error toast and
     * finish.
     */
    int pos;//用户选择的哪个表

    /**
     * The order of steps matters: injection fills the presenters before register uses one, and
     * findView looks up the views before initData and initView write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm_ic);
        // Builds the Dagger component that fills both @Inject fields; the confirm presenter module
        // gets this activity as its view.
        DaggerPayConfirmICComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .payConfirmICPresenterModule(new PayConfirmICPresenterModule(this))
                .paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this)))
                .build().inject(this);
        register(payConfirmICPresenter);
        findView();
        initData();
        // initData returns early with meter still null when pos is missing, after calling finish,
        // so initView must not run.
        if (meter == null) {
            return;
        }
        initView();
    }

    /**
     * Fills in the meter details and wires the click listeners. It also posts the card read dialog
     * and installs the amount watcher that drives the price previews.
     */
    private void initView() {
        setTitle(getString(R.string.gasPayConfirm));
        //获取输入框所在窗口的令牌
        inputMoneyEt.requestFocus();
        // The token is read while the field holds focus, and the focus is cleared again just
        // below.
        iBinder = inputMoneyEt.getWindowToken();
        payRedEnvelopeChange.setOnClickListener(this);
        logoIv.setImageResource(R.mipmap.ic_icon);
        //清除输入框焦点
        inputMoneyEt.clearFocus();
        //切换至其他表
        topMenuRightTv.setText("其他燃气表");
        //显示气表信息
        archievesCode.setText(meter.getArchivesCode());
        address.setText(meter.getAddress());
        String nameTmp = meter.getName();
        // Masks the first character of the name: a three-character name "ABC" is shown as "*BC".
        // An empty or null name is shown as it is.
        if (!TextUtils.isEmpty(nameTmp))
            nameTmp = "*" + nameTmp.substring(1, nameTmp.length());
        name.setText(nameTmp);
        // With no nickname set, the nickname field shows the full, unmasked name.
        if (TextUtils.isEmpty(meter.getNickName())) {
            nickName.setText(meter.getName());
        } else {
            nickName.setText(meter.getNickName());
        }
        companyName.setText(meter.getCompanyName());
        main.setOnClickListener(this);
        topMenuLeftRL.setOnClickListener(this);
        topMenuRightTv.setOnClickListener(this);
        payChannelChange.setOnClickListener(this);
        // The dialog is built inside a Runnable posted to the main layout, so it runs from the
        // view's message queue after onCreate returns, not during it.
        findViewById(R.id.main).post(new Runnable() {
            @Override
            public void run() {
                CardReadDialog cardReadDialog = new CardReadDialog(MeterTypeEnum.METER_TYPE_ICMETER, meter.getArchivesCode(), meter.getCompanyCode(), PayConfirmICActivity.this, new CardReadDialog.Callback() {
                    @Override
                    public void success(Object object) {
                        // The limit volume from this result is the one every later over-limit
                        // check compares against.
                        PriceVolPojo poj = (PriceVolPojo) object;
                        purchaseStr = poj.getLimitVol();
                        try {
                            // Example: a limit of "-1" parses to -1.0, is below zero and is
                            // replaced by "999999". A value that does not parse goes to the catch,
                            // and the notice text takes the place of the animated count.
                            if (purchaseStr == null || "null".equals(purchaseStr) || "".equals(purchaseStr)) {
                                purchaseStr = "999999";
                            }
                            double purchase = Double.valueOf(purchaseStr);
                            if (purchase < 0) {
                                purchaseStr = "999999";
                            }
                            // Animates the balance view up to the limit over 1000 ms, with the
                            // label before the number and the unit after it.
                            balance.withNumber("限购：", purchaseStr, "方", 2);
                            balance.setDuration(1000);
                            balance.start();
                        } catch (NumberFormatException e) {
                            balance.setText("暂未查询到限购量");
                        }
                    }

                    @Override
                    public void cancel() {
                        // Closing the dialog without a successful read ends the activity, so the
                        // screen only stays open after success has set purchaseStr.
                        finish();
                    }
                });
                cardReadDialog.show();
            }
        });
        //金额按钮添加点击事件
        moneyBtn1.setOnClickListener(this);
        moneyBtn2.setOnClickListener(this);
        moneyBtn3.setOnClickListener(this);
        moneyBtn4.setOnClickListener(this);
        moneyBtn5.setOnClickListener(this);
        moneyBtn6.setOnClickListener(this);
        paymentCheck.setOnClickListener(this);


        // Each edit re-enables the confirm button and then asks for a price preview. Text set by a
        // money button also passes through this watcher.
        inputMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBuntonEnable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calls moneyCal(false), which leaves the confirm button as it is. While isBuy is
                // false, the price reply only updates calMoney.
                setBuntonEnable();
                // 计算气量
                moneyCal(false);
            }
        });
        //查看阶梯气价监听
        ladderPriceIv.setOnClickListener(this);
    }

    /**
     * Looks up every view and the input method service. It must run before initData and initView,
     * which use these fields.
     */
    private void findView() {
        inputMoneyEt= (EditText) findViewById(R.id.inputMoneyEt);
        // 整个布局
        main= (LinearLayout) findViewById(R.id.main);
        // 切换其他表按钮
        topMenuRightTv= (TextView) findViewById(R.id.topMenuRightTv);
        // 左上角返回布局
        topMenuLeftRL= (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        // 支付渠道布局
        payChannelChange= (LinearLayout) findViewById(R.id.payChannelChange);
        // 限购量
        balance= (RiseNumberTextView) findViewById(R.id.balance);
        //最终金额计算
        calMoney= (TextView) findViewById(R.id.calMoney);
        // 档案编号
        archievesCode= (TextView) findViewById(R.id.archievesCode);
        // 用户姓名
        name= (TextView) findViewById(R.id.name);
        // 用户昵称
        nickName= (TextView) findViewById(R.id.nickName);
        // 企业名称
        companyName= (TextView) findViewById(R.id.companyName);
        // 用气地址
        address= (TextView) findViewById(R.id.address);
        // 支付方式
        payChannel= (TextView) findViewById(R.id.payChannel);
        //确认按钮
        paymentCheck= (LinearLayout) findViewById(R.id.paymentCheck);
        //阶梯气价
        ladderPriceIv= (ImageView) findViewById(R.id.ladderPriceIv);
        //6个金额按钮
        moneyBtn1= (Button) findViewById(R.id.moneyBtn1);
        moneyBtn2= (Button) findViewById(R.id.moneyBtn2);
        moneyBtn3= (Button) findViewById(R.id.moneyBtn3);
        moneyBtn4= (Button) findViewById(R.id.moneyBtn4);
        moneyBtn5= (Button) findViewById(R.id.moneyBtn5);
        moneyBtn6= (Button) findViewById(R.id.moneyBtn6);
        // logo
        logoIv= (ImageView) findViewById(R.id.logo);
        //红包金额
        payRedEnvelope= (TextView) findViewById(R.id.payRedEnvelope);
        //选择红包布局
        payRedEnvelopeChange= (LinearLayout) findViewById(R.id.payRedEnvelopeChange);
        manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Resolves the chosen meter from the pos extra and starts fetching the default IC pay channel.
     * The waiting indicator stays up until one of the three callbacks dismisses it.
     */
    private void initData() {
        //得到用户选择的表
        pos = getIntent().getIntExtra("pos", -1);
        if (pos == -1) {
            showToast("程序异常");
            finish();
            return;
        }
        meter = IGasApplication.getInstance().getUserRepository().getUser().getMeterInfo().get(pos);

        String userId = IGasApplication.getInstance().getUserRepository().getUser().getUserId();
        String companyCode = meter.getCompanyCode();
        payUtil = new PayChannelUtil();
        showWaiting();
        // Only the success path sets the channel label. Failure and exception only dismiss the
        // waiting indicator and leave the label unchanged.
        payUtil.getPayChannel(userId, companyCode, BizTypeEnum.IC, new PayChannelUtil.PayChannelCallback() {
            @Override
            public void onGetChannelSuccess(String payChannelText) {
                dismissWaiting();
                payChannel.setText(payChannelText);
            }

            @Override
            public void onGetChannelFailed(String msg) {
                dismissWaiting();
            }

            @Override
            public void onGetChannelException(Exception exp) {
                dismissWaiting();
            }
        });

    }

    /**
     * On every touch-down, hides the keyboard using the token of whichever view holds focus.
     * Dispatch then carries on as normal, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Applies results from the coupon and pay channel pickers. Only resultCode is checked, not
     * requestCode: 10000 carries a chosen coupon and 10001 a chosen pay channel. With no data, the
     * empty Bundle gives the defaults, such as "0元" and an empty couponId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle = data.getExtras();
        }


        switch (resultCode) {
            case 10000:
                // Example: a redPackAMT of 5 shows "5元" in red and stores redPackId as couponId,
                // which later goes into the order and payment calls.
                payRedEnvelope.setText(bundle.get("redPackAMT") == null ? "0元" : bundle.get("redPackAMT").toString() + "元");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
                couponId = bundle.get("redPackId") == null ? "" : bundle.get("redPackId").toString();
                break;

            case 10001:
                // isChildCode selects the bank card path, LL or EPAY. Otherwise the channel code
                // goes straight to setPayType and hasCard is cleared.
                if (bundle.getBoolean("isChildCode")) {
                    payUtil.setHasCard(true);
                    PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bundle.getString("payChannelCode"));
                    //连连支付
                    if (payTypeEnum == PayTypeEnum.LL) {
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bundle);
                        String cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                        // Only the last four digits are shown, so a number shorter than four
                        // characters stops here with a busy message. Example: "12345678" with
                        // cardType "2" shows "bankName(5678)借记卡".
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            break;
                        }
                        String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
                        // cardType "2" is labelled debit, "3" credit, and any other value unknown.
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

                        break;
                    }
                    //EPAY
                    payUtil.setPayType(PayTypeEnum.EPAY);
                    this.cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                    payUtil.setCardNum(this.cardNum);
                    String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                    if (cardNum == null || cardNum.length() < 4) {
                        showToast("系统繁忙请稍后再试");
                        break;
                    }
                    String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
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

                } else {
                    //微信
                    String payChannelCode = bundle.getString("payChannelCode");
                    // When no payChannel label comes back, "微信支付" is shown.
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);
                    payChannel.setText(bundle.get("payChannel") == null ? "微信支付" : bundle.getString("payChannel"));
                }
                break;
            default:
                break;
        }
    }
    /**
     * Each money button copies its label into the amount field, which fires the text watcher's
     * price preview. It then resets all the button backgrounds and marks the tapped one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //整个布局
            case R.id.main:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            //阶梯气价
            case R.id.ladderPriceIv:
                // The presenter's reply comes back in showLadderPricePupopWindow.
                payConfirmICPresenter.getPrice(meter.getArchivesCode(), meter.getCompanyCode());
                break;
            //金额按钮
            case R.id.moneyBtn1:
                inputMoneyEt.setText(moneyBtn1.getText().toString());
                resumePressed();
                moneyBtn1.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);

                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn2:
                inputMoneyEt.setText(moneyBtn2.getText().toString());
                resumePressed();
                moneyBtn2.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);

                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn3:
                inputMoneyEt.setText(moneyBtn3.getText().toString());
                resumePressed();
                moneyBtn3.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);

                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn4:
                inputMoneyEt.setText(moneyBtn4.getText().toString());
                resumePressed();
                moneyBtn4.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);

                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn5:
                inputMoneyEt.setText(moneyBtn5.getText().toString());
                resumePressed();
                moneyBtn5.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);

                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn6:
                inputMoneyEt.setText(moneyBtn6.getText().toString());
                resumePressed();
                moneyBtn6.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);

                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            //选择支付方式
            case R.id.payChannelChange:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // Passes the current channel, its code, the company and the IC business type. A
                // choice is handled on return in onActivityResult under resultCode 10001.
                Intent intent = new Intent(this, ChoosePayActivity.class);
                intent.putExtra("payChannel", payChannel.getText().toString());
                intent.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent.putExtra("companyCode", meter.getCompanyCode());
                intent.putExtra("bizType", BizTypeEnum.IC.code());
                startActivityForResult(intent, 1003);
                break;
            //确认按钮
            case R.id.paymentCheck:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // isBuy is set before moneyCal sends the price request. If the limit check fails,
                // no request is sent and moneyCal clears the flag again.
                isBuy = true;
                moneyCal(true);
                // Both analytics events are logged on every confirm tap, whether or not the limit
                // check passed.
                MobclickAgent.onEvent(this, "click");
                MobclickAgent.onEvent(this, "click", "IC卡充值按钮");
                break;
            //左上角返回
            case R.id.topMenuLeftRL:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // Returns result code 1002 to the caller before closing.
                setResult(1002);
                finish();
                break;
            //右上角切换至其他表
            case R.id.topMenuRightTv:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                startActivity(new Intent(this, MeterManagerActivity.class));
                break;
        }
    }

    /**
     * 计算气量
     *
     * @param isGoToBuy
     */
    private void moneyCal(boolean isGoToBuy) {

        // Compares the entered amount, reading empty text as 0, against purchaseStr. Example: with
        // a limit of "50", an input of "60" gives 60.0 > 50.0, so the toast shows and no request
        // is sent. An input of "30" passes and the price for "30" is requested.
        if (Double.parseDouble(TextUtils.isEmpty(inputMoneyEt.getText()) ? "0" : inputMoneyEt.getText().toString()) > Double.parseDouble(purchaseStr)) {
            showToast("已经超过限购");
            isBuy = false;
            setBuntonEnable();
        } else {
            // With isGoToBuy true, confirm is disabled before the request, so it cannot be tapped
            // again. buyGasOrder or a failure callback enables it again.
            if (isGoToBuy) {
                setBuntonUnable();
            }
            // An empty field is sent here as "", because the "0" substitution above only applies
            // to the limit check.
            payConfirmICPresenter.getPriceCount(meter.getArchivesCode(), meter.getCompanyCode(), inputMoneyEt.getText().toString());
        }
    }

    /**
     * 所有气量按钮不高亮
     */
    private void resumePressed() {
        // Sets all six buttons to the unselected background; the caller then marks the chosen one.
        // It also re-enables confirm.
        moneyBtn1.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn2.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn3.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn4.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn5.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn6.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        setBuntonEnable();
    }

    /**
     * 按钮不可点击
     */
    private void setBuntonUnable() {
        // Changes both the look and the click state; setBuntonEnable reverses both.
        paymentCheck.setBackgroundResource(R.drawable.bg_login_button_dis);
        paymentCheck.setEnabled(false);
    }

    /**
     * 按钮可点击
     */
    private void setBuntonEnable() {
        paymentCheck.setBackgroundResource(R.drawable.bg_login_button);
        paymentCheck.setEnabled(true);
    }

    /**
     * 支付
     */
    private void pay() {
        // Needs the transactionBatchNum stored by buyGasOrderSuccess. The outcomes return through
        // the PayCallback methods below.
        payUtil.pay(this, transactionBatchNum, couponId, this, BizTypeEnum.IC);
    }

    /**
     * Handles a channel that could not start. WFT shows a notice. LL opens CardBindActivity and
     * EPAY opens FillBankCardInfoActivity, each passing the order number, the coupon, the business
     * type and "FROM" set to "3". Other types only dismiss the waiting indicator and re-enable
     * confirm.
     */
    @Override
    public void onInitFailed(PayTypeEnum payType) {
        dismissWaiting();
        setBuntonEnable();
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                break;
            case LL:
                Intent intent = new Intent(PayConfirmICActivity.this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum",transactionBatchNum);
                intent.putExtra("FROM","3");
                intent.putExtra("biztype",BizTypeEnum.IC);
                intent.putExtra("couponId", couponId);
                paymentCheck.setEnabled(true);
                startActivity(intent);
                break;
            case EPAY:
                Intent intentEpay = new Intent(PayConfirmICActivity.this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum",transactionBatchNum);
                intentEpay.putExtra("FROM","3");
                intentEpay.putExtra("biztype",BizTypeEnum.IC);
                intentEpay.putExtra("couponId", couponId);
                intentEpay.putExtra("merchantCode", meter.getCompanyCode());
                paymentCheck.setEnabled(true);
                startActivity(intentEpay);
                break;
        }
    }

    /**
     * Only dismisses the waiting indicator. Confirm stays disabled unless a later failure callback
     * enables it.
     */
    @Override
    public void onOrderSuccess(String payOrderId) {
        dismissWaiting();
    }

    /**
     * Shows the message in a single-button dialog and re-enables confirm.
     */
    @Override
    public void onOrderFailed(String msg) {
        dismissWaiting();
        setBuntonEnable();
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showAlertSingleDialog(PayConfirmICActivity.this, msg);
    }

    @Override
    public void onOrderException(Exception exp) {
        dismissWaiting();
        setBuntonEnable();
        showCommonErrorToast();
    }

    /**
     * Posts a home refresh event, then asks paySuccessPresenter for the transaction and payment
     * status, using the business code and the stored transactionBatchNum.
     */
    @Override
    public void onPaySuccess(String busCode) {
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        paySuccessPresenter.getTransactionAndPayStatus(BizTypeEnum.IC, busCode, transactionBatchNum);
    }

    @Override
    public void onPayFailed(String msg,String payCode) {

        setBuntonEnable();
        showToast(msg);
    }

    /**
     * Left empty because Dagger injects the presenter in onCreate.
     */
    @Override
    public void setPresenter(PayConfirmICPresenter presenter) {

    }

    /**
     * Receives the cost from getPriceCount and always shows it as "=<amount>元". When isBuy is set,
     * it checks the amount again and places the order only if the amount is non-empty, not "0" and
     * within the limit. isBuy is cleared afterwards in every branch, so each confirm tap places at
     * most one order.
     */
    @Override
    public void buyGasOrder(String costAmount) {
        calMoney.setText("=" + costAmount + "元");

        if (isBuy) {
            String gas = calMoney.getText() == null ? "" : calMoney.getText().toString();
            if (inputMoneyEt.getText() != null && !"".equals(inputMoneyEt.getText().toString()) && !"0".equals(inputMoneyEt.getText().toString())) {
                if (Double.parseDouble(inputMoneyEt.getText() == null ? "0" : inputMoneyEt.getText().toString()) > Double.parseDouble(purchaseStr)) {
                    showToast("已经超过限购");
                    setBuntonEnable();
                } else {
                    // Gets the cost back from calMoney's text by dropping its first and last
                    // character: "=12.50元" becomes "12.50". The two empty strings fill the last
                    // two order arguments.
                    payConfirmICPresenter.buyGasOrder(meter.getCompanyCode(),gas.substring(1,gas.length()-1),inputMoneyEt.getText().toString(), BizTypeEnum.IC.code(), meter.getArchivesCode(), meter.getPayAgencyCode(), meter.getAppMeterId(), "", "");
                }
            } else {
                showToast("请输入正确的充值气量");
                setBuntonEnable();
            }
            isBuy = false;
        }

    }

    /**
     * A failed price lookup cancels any pending purchase and re-enables confirm.
     */
    @Override
    public void calMoneyFaild() {
        isBuy = false;
        setBuntonEnable();
    }

    /**
     * Hides the keyboard, then shows the ladder price popup centred over the main layout. The
     * numeric values are turned into strings by joining them with "".
     */
    @Override
    public void showLadderPricePupopWindow(ICLadderPriceList icLadderPriceList) {
        manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        showPricePopupWindow = new ShowPricePopupWindow(this, icLadderPriceList.getLadderPirce(), null, "" + icLadderPriceList.getLimitAmount(), icLadderPriceList.getIsUseLadder(), "" + icLadderPriceList.getCurPrice(), "" + icLadderPriceList.getTotalUsageAmount(),false);
        showPricePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    /**
     * Posts an order refresh and stores the order number for the later callbacks and card screens.
     * It then passes the coupon, company and order details to payUtil before starting payment.
     */
    @Override
    public void buyGasOrderSuccess(String transactionBatchNum) {

        EventBus.getDefault().post(new OrderRefreshEvent(true));
        this.transactionBatchNum = transactionBatchNum;
        payUtil.setEpayInfo(couponId,meter.getCompanyCode(),transactionBatchNum,BizTypeEnum.IC,"3");
        pay();
    }

    @Override
    public void buyGasOrderException(String debt) {
        setBuntonEnable();
        DialogUtil dialogUtil = new DialogUtil();
        // debt is parsed as a decimal and cut to two places without rounding: "12.349" is shown as
        // 12.34, between the two string resources.
        String show = getString(R.string.trans_debt) + new BigDecimal(debt).setScale(2, BigDecimal.ROUND_DOWN) + getString(R.string.trans_debt_detail);
        dialogUtil.showAlertSingleDialog(PayConfirmICActivity.this, show);
    }

    /**
     * Only re-enables confirm.
     */
    @Override
    public void buyGasOrderFailed() {
        setBuntonEnable();
    }

    /**
     * Only logs after the framework call; finish below does the same.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("finish","Destroy");
    }

    @Override
    public void finish() {
        super.finish();
        Log.d("finish","finish");
    }
}
