/*
 * Runs a gas purchase for one card-type meter, picked from the user's cached meter list by the
 * "pos" extra. The fields carry state from one step to the next: maxPurchaseGas and readCardId
 * come from the card read, seltazaOrderPojo from the meter order, transactionBatchNum from the
 * purchase order, and couponId and the pay type from screens that report back through
 * onActivityResult. Each HttpUtil callback here closes the progress dialog before it checks
 * responseCode, where "100000" means success. Most PayCallback methods re-enable the payment
 * button so the user can try again after a failed attempt.
 */
package com.cymevio.igas.activity.seltaza;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.activity.CardBindActivity;
import com.cymevio.igas.activity.ChoosePayActivity;
import com.cymevio.igas.activity.FillBankCardInfoActivity;
import com.cymevio.igas.activity.MeterManagerActivity;
import com.cymevio.igas.activity.PaySuccessMeterActivity;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.pojo.SeltazaOrderPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.ReadCardMessPojo;
import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.iccard.view.CardReadDialog;
import com.cymevio.igas.utils.iccard.view.PayDoneDialog;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.view.RiseNumberTextView;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout screen for a card-type gas meter. The flow is: read the card, which gives the purchase
 * limit and readCardId. Then orderSeltazaMeter creates the meter order and shows PayDoneDialog.
 * Then the sureTV click runs buyGasOrder, which gets transactionBatchNum, and then payUtil.pay.
 * PayChannelUtil reports back through the PayCallback methods below.
 */
public class PayConfirmICActivity extends BaseActivity implements View.OnClickListener, PayChannelUtil.PayCallback {
    /**
     * Holds the gas quantity, typed in or copied from a preset button. orderSeltazaMeter parses it
     * as a whole number, and buyGasOrder sends the raw text as buyGasAmount.
     */
    private EditText inputMoneyEt;
    private TextView calMoney;
    private TextView companyName;
    private TextView name;
    private TextView archievesCode;
    /**
     * Shows the purchase limit. It shows a fixed label until the card read returns a value, then
     * animates to that value.
     */
    private RiseNumberTextView balance;
    private TextView payChannel;
    private ImageView logo;
    /**
     * Starts disabled in initView. It is enabled by any text change, by a successful card read and
     * by most payment callbacks.
     */
    private LinearLayout paymentCheck;
    private RelativeLayout top_menu_left_tv;
    private TextView top_menu_right_tv;
    private MeterInfoPojo meter;
    private Button moneyBtn1, moneyBtn2, moneyBtn3, moneyBtn4, moneyBtn5, moneyBtn6;
    /**
     * Created on the first showPayDoneDialog call and reused afterwards through setInfo.
     */
    private PayDoneDialog payDonedialog;
    /**
     * Set together with manager in requestFocus. Both stay null until the card dialog finishes, so
     * hideSoftInput does nothing before then.
     */
    private IBinder iBinder;
    private InputMethodManager manager;
    /**
     * couponId stays null until a red packet result arrives, and becomes "" when that result has
     * no redPackId. The cardNum field is written only on the EPAY branch of onActivityResult.
     */
    private String couponId, cardNum;
    /**
     * Index into the cached meter list; -1 marks a missing extra.
     */
    private int pos;
    /**
     * Returned by transaction/buyGasOrder. pay, onInitFailed and onPaySuccess pass it on.
     */
    private String transactionBatchNum;
    private List<RedEnvelopePojo> redEnvelopePojoList;
    /**
     * Kept as the string the card read returned; orderSeltazaMeter parses it with
     * Double.parseDouble when it checks a purchase.
     */
    private String maxPurchaseGas;

    private String userNo;
    private String readCardId;
    private SeltazaOrderPojo seltazaOrderPojo;
    /**
     * Created once in initData. It keeps the pay type, the card data and the epay info between
     * onActivityResult, buyGasOrder and pay.
     */
    private PayChannelUtil payUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm_ic);
        setTitle("燃气购气");
        initData();
        // initData has already called finish when pos is missing. Returning here skips initView,
        // which would otherwise read the meter that was never loaded.
        if (pos == -1) {
            return;
        }

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        name = (TextView) findViewById(R.id.name);
        archievesCode = (TextView) findViewById(R.id.archievesCode);
        balance = (RiseNumberTextView) findViewById(R.id.balance);
        companyName = (TextView) findViewById(R.id.companyName);
        logo = (ImageView) findViewById(R.id.logo);
        paymentCheck = (LinearLayout) findViewById(R.id.paymentCheck);
        inputMoneyEt = (EditText) findViewById(R.id.inputMoneyEt);
        calMoney = (TextView) findViewById(R.id.cal_money);
        payChannel = (TextView) findViewById(R.id.payChannel);

        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftTv);
        top_menu_right_tv = (TextView) findViewById(R.id.topMenuRightTv);

        moneyBtn1 = (Button) findViewById(R.id.moneyBtn1);
        moneyBtn2 = (Button) findViewById(R.id.moneyBtn2);
        moneyBtn3 = (Button) findViewById(R.id.moneyBtn3);
        moneyBtn4 = (Button) findViewById(R.id.moneyBtn4);
        moneyBtn5 = (Button) findViewById(R.id.moneyBtn5);
        moneyBtn6 = (Button) findViewById(R.id.moneyBtn6);

        LinearLayout payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);
        paymentCheck.setOnClickListener(this);
        // Kept disabled so no order can be placed before the card read or some input.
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
        inputMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change enables the button, including text set by a preset button.
                paymentCheck.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A non-empty nickname wins over the meter's registered name.
        if (TextUtils.isEmpty(meter.getNickName())) {
            name.setText(meter.getName());
        } else {
            name.setText(meter.getNickName());
        }

        archievesCode.setText("户号:" + userNo);
        companyName.setText(meter.getCompanyName());
        balance.setText("限购：方");
        String url = meter.getCompanyLogo();
        if (!TextUtils.isEmpty(url)) {
            // Picasso shows the company logo as the placeholder and on error, so a failed load
            // looks the same as an empty URL.
            Picasso.with(this).load(url).placeholder(R.mipmap.company_logo)
                    .error(R.mipmap.company_logo).into(logo);
        } else {
            logo.setImageResource(R.mipmap.company_logo);
        }

        // The red packet picker, the calculated amount and the ladder price icon are hidden on
        // this screen.
        findViewById(R.id.payRedEnvelopeChange).setVisibility(View.GONE);
        calMoney.setVisibility(View.INVISIBLE);
        findViewById(R.id.ladderPriceIv).setVisibility(View.INVISIBLE);

        // Posting defers the card-read dialog until the root view's message queue runs it, after
        // onCreate has returned.
        findViewById(R.id.main).post(new Runnable() {
            @Override
            public void run() {
                final CardReadDialog cardReadDialog = new CardReadDialog(MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER, userNo, "", PayConfirmICActivity.this, new CardReadDialog.Callback() {
                    @Override
                    public void success(Object object) {
                        ReadCardMessPojo obj = (ReadCardMessPojo) object;
                        // Both values are needed later: maxPurchaseGas for the limit check and
                        // readCardId for the meter order request.
                        maxPurchaseGas = obj.getMaxPurchaseGas();
                        readCardId = obj.getReadCardId();
                        // Animates the limit text from the prefix, the value, the unit and the
                        // number 2.
                        balance.withNumber("限购：", maxPurchaseGas, "方", 2);
                        balance.setDuration(1000);
                        balance.start();
                        paymentCheck.setEnabled(true);
                        requestFocus();
                    }

                    @Override
                    public void cancel() {
                        // Without card data no purchase can be made, so cancelling closes the
                        // whole screen.
                        finish();
                        requestFocus();
                    }
                });
                cardReadDialog.show();
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        // The position indexes the user's meter list. -1 means the extra was missing, so the
        // screen closes and returns before the lookup below.
        pos = intent.getIntExtra("pos", -1);
        if (pos == -1) {
            finish();
            showCommonErrToast();
            return;
        }
        // pos must be a valid index into the cached list; an out-of-range value makes List.get
        // throw IndexOutOfBoundsException.
        meter = myApplication.getUserRelatedInfo().getMeterInfo().get(pos);
        userNo = meter.getArchivesCode();

        String userId = myApplication.getUserRelatedInfo().getUserId();
        String companyCode = meter.getCompanyCode();
        payUtil = new PayChannelUtil();
        // Looks up the default pay channel for this user and company under the ESLINKIC_IC
        // business type; on success only the label is filled in.
        payUtil.getPayChannel(userId, companyCode, BizTypeEnum.ESLINKIC_IC, new PayChannelUtil.PayChannelCallback() {
            @Override
            public void onGetChannelSuccess(String payChannelText) {
                dismissProgerssDialog();
                payChannel.setText(payChannelText);
            }

            @Override
            public void onGetChannelFailed(String msg) {
                dismissProgerssDialog();
                showAlertSingleDialog(msg, false);
            }

            @Override
            public void onGetChannelException(Exception exp) {
                // On an exception the progress dialog is dismissed and the channel label keeps its
                // layout text.
                dismissProgerssDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch checks resultCode, not requestCode. 10000 is a red packet choice and 10001 a
        // pay channel choice; other codes do nothing. bun stays an empty Bundle when no Intent
        // comes back.
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bun = new Bundle();
        if (data != null) {
            bun = data.getExtras();
        }
        switch (resultCode) {
            case 10000://选择红包完成
                // A missing redPackId gives "", so couponId is never null once this branch has
                // run.
                couponId = bun.get("redPackId") == null ? "" : (bun.get("redPackId").toString());
                payDonedialog.setRedpack(bun.getString("redPackAMT"));
                break;
            case 10001://返回支付方式
                boolean isChildCode = bun.getBoolean("isChildCode");
                // Bundle.getBoolean gives false for a missing key, so a result without isChildCode
                // takes the no-card branch.
                if (isChildCode) {
                    payUtil.setHasCard(true);
                    final PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bun.getString("payChannelCode"));
                    if (payTypeEnum == PayTypeEnum.LL) {
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bun);

                        // This local cardNum hides the field, so on the LL path the field keeps
                        // its earlier value and only the label uses the digits.
                        String cardNum = bun.get("cardNum") == null ? "" : bun.get("cardNum").toString();
                        String bankName = bun.get("bankName") == null ? "" : bun.get("bankName").toString();
                        String cardType = bun.get("cardType") == null ? "" : bun.get("cardType").toString();
                        // A number shorter than four digits shows a toast and leaves the outer
                        // switch. The pay type and LianLian info set above stay set, but the label
                        // is not updated.
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            break;
                        } else {
                            // Keeps the last four digits; for example "123456789" becomes "6789".
                            cardNum = cardNum.substring(cardNum.length() - 4, cardNum.length());
                        }
                        // "2" is labelled as a debit card, "3" as a credit card, and any other
                        // value, including "", as unknown.
                        switch (cardType) {
                            case "2":
                                payChannel.setText(bankName + "(" + cardNum + ")借记卡");
                                break;
                            case "3":
                                payChannel.setText(bankName + "(" + cardNum + ")信用卡");
                                break;
                            default:
                                payChannel.setText(bankName + "(" + cardNum + ")未知");
                                break;
                        }
                    } else {
                        // On the EPAY path the full number goes to payUtil through the field, and
                        // only its last four digits are shown.
                        payUtil.setPayType(PayTypeEnum.EPAY);
                        cardNum = bun.get("cardNum") == null ? "" : bun.get("cardNum").toString();
                        payUtil.setCardNum(cardNum);

                        String bankName = bun.get("bankName") == null ? "" : bun.get("bankName").toString();
                        String cardType = bun.get("cardType") == null ? "" : bun.get("cardType").toString();
                        String cardNumTmp;
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            break;
                        } else {
                            cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
                        }
                        switch (cardType) {
                            case "2":
                                // Unlike the LL label, this one shows only the tail number and no
                                // bank name.
                                payChannel.setText("(尾号" + cardNumTmp + ")借记卡");
                                break;
                            case "3":
                                payChannel.setText("(尾号" + cardNumTmp + ")信用卡");
                                break;
                            default:
                                payChannel.setText("(尾号" + cardNumTmp + ")未知");
                                break;
                        }
                    }
                } else {
                    String payChannelCode = bun.getString("payChannelCode");
                    // The pay type comes straight from the returned channel code, and hasCard is
                    // cleared so payUtil uses no card data.
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);
                    // Falls back to the WeChat Pay label when the result names no channel.
                    payChannel.setText(bun.get("payChannel") == null ? "微信支付" : bun.getString("payChannel"));
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down hides the keyboard of the focused view. The event is still dispatched
        // as usual, so taps reach their targets.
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
        Intent intent;
        switch (v.getId()) {
            // Second step of the flow. It reads seltazaOrderPojo, so it must follow a successful
            // orderSeltazaMeter.
            case R.id.sureTV:
                buyGasOrder();
                break;
            case R.id.paymentCheck://支付
                orderSeltazaMeter();
                break;
            case R.id.topMenuLeftTv://返回
                // Result code 1002 tells the calling screen that the user went back from here.
                setResult(1002);
                finish();
                break;
            case R.id.topMenuRightTv://燃气表管理
                startActivity(new Intent(this, MeterManagerActivity.class));
                break;
            case R.id.payChannelChange:
                // Sends the current label and pay code plus the company and business type. The
                // chosen channel comes back as resultCode 10001; request code 1003 is not checked.
                intent = new Intent(this, ChoosePayActivity.class);
                intent.putExtra("payChannel", payChannel.getText().toString());
                intent.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent.putExtra("companyCode", meter.getCompanyCode());
                intent.putExtra("bizType", BizTypeEnum.ESLINKIC_IC.code());
                startActivityForResult(intent, 1003);
                break;
            case R.id.moneyBtn1:
            case R.id.moneyBtn2:
            case R.id.moneyBtn3:
            case R.id.moneyBtn4:
            case R.id.moneyBtn5:
            case R.id.moneyBtn6:
                // The pressed button's own text becomes the quantity. resumePressed resets all six
                // backgrounds first, so only the tapped button shows as selected.
                inputMoneyEt.setText(((TextView) v).getText().toString());
                resumePressed();
                v.setBackgroundResource(R.drawable.money_chose_btn_bg_unpress);
                hideSoftInput();
                break;
        }
    }

    /**
     * 燃气表下单
     */
    private void orderSeltazaMeter() {
        // Integer.valueOf accepts only whole numbers. "2.5" or an empty field throw
        // NumberFormatException, which shows a toast and stops the order.
        int purchase;
        try {
            purchase = Integer.valueOf(inputMoneyEt.getText().toString()) ;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.showToast("请输入正确的充值气量");
            return;
        }

        // The whole quantity is compared with the limit parsed as a double. With a limit of
        // "20.50", 20 is ordered and 21 is rejected; a quantity equal to the limit passes.
        if (purchase > Double.parseDouble(maxPurchaseGas)) {
            showToast("已经超过限购");
        } else {
            showProgressDialog(getString(R.string.common_loading));
            String purchaseGas = String.valueOf(purchase);
            Map<String, String> param = new HashMap<>(6);
            param.put("userNo", userNo);
            param.put("readCardId", readCardId);
            param.put("appMeterId", meter.getAppMeterId());
            param.put("purchaseGas", purchaseGas);
            // Creates the meter order from the card read id and the quantity. On success the
            // result is mapped to SeltazaOrderPojo and PayDoneDialog shows it.
            HttpUtil.post("esmeter/orderSeltazaMeter", param, new HttpUtil.HttpJSONCallBack() {
                @Override
                public void onResponse(JSONObject response) {
                    dismissProgerssDialog();
                    if ("100000".equals(response.getString("responseCode"))) {
                        JSONObject result = response.getJSONObject("result");
                        seltazaOrderPojo = JSON.toJavaObject(result, SeltazaOrderPojo.class);
                        showPayDoneDialog();
                    } else {
                        String msg = response.getString("message");
                        showAlertSingleDialog(msg, true);
                    }
                }

                @Override
                public void onException(Exception exp) {
                    dismissProgerssDialog();
                    showCommonErrToast();
                }
            });
        }
    }

    /**
     * 查询红包
     */
    private void queryRedPack() {
        // Loads the user's red packets with status "2" by phone number, then shows the order
        // dialog again. showPayDoneDialog does nothing unless a meter order exists.
        Map<String, String> property = new HashMap<>();
        property.put("userMobile", myApplication.getUserRelatedInfo().getPhone());
        property.put("redPackStatus", "2");
        HttpUtil.post("redpack/queryRedPack", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                dismissProgerssDialog();
                // A missing responseCode becomes "", which falls through to the error dialog.
                String responseCode = result.get("responseCode") == null ? "" : result.get("responseCode").toString();
                if ("100000".equals(responseCode)) {
                    redEnvelopePojoList = JSON.parseArray(result.getString("result"), RedEnvelopePojo.class);
                    showPayDoneDialog();
                } else {
                    showAlertSingleDialog(result.getString("message"), false);
                }
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    /**
     * 购气下单
     */
    private void buyGasOrder() {
        showProgressDialog("正在提交申请");
        Map<String, String> property = new HashMap<>();
        // The charged amount is the server's fee total from the meter order, not the typed text;
        // the typed quantity goes separately as buyGasAmount.
        property.put("companyCode", meter.getCompanyCode());
        // This needs seltazaOrderPojo from a successful orderSeltazaMeter call. If sureTV is clicked
        // before that, this line throws a NullPointerException.
        property.put("amount", seltazaOrderPojo.getFeeTotal());
        property.put("userId", myApplication.getUserRelatedInfo().getUserId());
        property.put("buyGasAmount", inputMoneyEt.getText().toString());
        property.put("businessCode", BizTypeEnum.ESLINKIC_IC.code());
        property.put("archivesCode", meter.getArchivesCode());
        property.put("payAgency", meter.getPayAgencyCode());
        property.put("computationRule", "");
        // The meter order id and organization number tie this purchase to the meter order created
        // earlier.
        property.put("seltazaOrderId", seltazaOrderPojo.getOrderId());
        property.put("subOrgCode", seltazaOrderPojo.getOrganizationNo());
        property.put("appMeterId", meter.getAppMeterId());

        HttpUtil.post("transaction/buyGasOrder", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgerssDialog();
                String responseCode = response.get("responseCode") == null ? "" : response.get("responseCode").toString();
                if ("100000".equals(responseCode)) {
                    // Flags the order list for a refresh before the payment starts, because a
                    // transaction now exists.
                    GoldUtil.getGoldUtils().setIsNeedRefreshOrders(true);
                    JSONObject json = (JSONObject) response.get("result");
                    // A missing batch number becomes "", and that value is still passed on to the
                    // payment.
                    transactionBatchNum = json.get("transactionBatchNum") == null ? "" : json.get("transactionBatchNum").toString();

                    // The epay info has to be set before pay, since pay reads the state that
                    // payUtil holds.
                    payUtil.setEpayInfo(couponId, meter.getCompanyCode(), transactionBatchNum, BizTypeEnum.ESLINKIC_IC, "3");
                    showProgressDialog("正在下单");
                    pay();
                } else if ("901016".equals(responseCode)) {
                    // Code 901016 reports a debt. result holds the amount, cut down to two
                    // decimals, so "12.349" shows as 12.34; a missing result shows as 0.00.
                    String s = response.get("result") == null ? "0" : response.get("result").toString();
                    showAlertSingleDialog(myApplication.getString(R.string.trans_debt) + new BigDecimal(s).setScale(2, BigDecimal.ROUND_DOWN) + myApplication.getString(R.string.trans_debt_detail), false);
                } else {
                    String msg = response.getString("message");
                    showToast(msg == null ? "系统繁忙，请稍后再试" : msg);
                }
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                // The payment button is enabled again so the user can retry after a network
                // failure.
                paymentCheck.setEnabled(true);
                showCommonErrToast();
            }
        });
    }

    /**
     * Does nothing until a meter order exists. Later calls refresh the dialog already created
     * rather than building a new one.
     */
    private synchronized void showPayDoneDialog() {
        if (seltazaOrderPojo != null) {
            if (payDonedialog == null) {
                payDonedialog = new PayDoneDialog(this, seltazaOrderPojo, "");
            } else {
                payDonedialog.setInfo(seltazaOrderPojo, "");
            }
            payDonedialog.show();
        }
    }

    /**
     * 重置金额按钮背景
     */
    private void resumePressed() {
        moneyBtn1.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn2.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn3.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn4.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn5.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn6.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
    }

    /**
     * Focuses the quantity field and saves its window token and the input manager, which
     * hideSoftInput needs.
     */
    private void requestFocus() {
        inputMoneyEt.requestFocus();
        try {
            iBinder = getCurrentFocus().getWindowToken();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void hideSoftInput() {
        if (manager != null && iBinder != null) {
            manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * payUtil picks the channel from the pay type set earlier and reports the outcome to the
     * PayCallback methods of this activity.
     */
    private void pay() {
        payUtil.pay(this, transactionBatchNum, couponId, this, BizTypeEnum.ESLINKIC_IC);
    }

    @Override
    public void onInitFailed(PayTypeEnum payType) {
        dismissProgerssDialog();
        paymentCheck.setEnabled(true);
        // A missing WeChat app only shows a toast. LL opens card binding, and EPAY opens bank card
        // entry with the same batch, source "3", business type and coupon, plus the company as
        // merchantCode. Any other type only re-enables the button.
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                break;
            case LL: {
                Intent intent = new Intent(this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("FROM", "3");
                intent.putExtra("biztype", BizTypeEnum.ESLINKIC_IC);
                intent.putExtra("couponId", couponId);
                startActivity(intent);
            }
            break;
            case EPAY: {
                Intent intentEpay = new Intent(this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype", BizTypeEnum.ESLINKIC_IC);
                intentEpay.putExtra("couponId", couponId);
                intentEpay.putExtra("merchantCode", meter.getCompanyCode());
                paymentCheck.setEnabled(true);
                startActivity(intentEpay);
            }
            break;
        }
    }

    @Override
    public void onOrderSuccess(String payBatchNum) {
        dismissProgerssDialog();
        paymentCheck.setEnabled(true);
        // Stores payBatchNum under "STATE" in private mode (0). commit writes synchronously, so
        // the value is saved before this method returns.
        SharedPreferences share = getSharedPreferences("STATE", 0);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("payBatchNum", payBatchNum);
        edit.commit();
    }

    @Override
    public void onOrderFailed(String msg) {
        dismissProgerssDialog();
        paymentCheck.setEnabled(true);
        showAlertSingleDialog(msg, false);
    }

    @Override
    public void onOrderException(Exception exp) {
        dismissProgerssDialog();
        paymentCheck.setEnabled(true);
        showCommonErrToast();
    }

    @Override
    public void onPaySuccess(String payBatchNum) {
        // Sets the refresh flag, opens the success screen with both batch numbers, then closes
        // this checkout.
        GoldUtil.getGoldUtils().setNeedRefresh(true);
        Intent intent = new Intent(this, PaySuccessMeterActivity.class);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("payBatchNum", payBatchNum);
        intent.putExtra("biztype", BizTypeEnum.ESLINKIC_IC);
        intent.putExtra("FROM", "3");
        startActivityForResult(intent, 1);
        finish();
    }

    @Override
    public void onPayFailed(String msg, String code) {
        // Only a toast is shown; the progress dialog and the button state are left as they are.
        showToast(msg);
    }

}
