/*
 * Confirms a gas purchase for an IC-card meter. It reads the purchase limit from the card, prices
 * the entered gas volume on the server, picks a red envelope, places an order and passes it to a
 * payment channel. The meter is chosen by the "pos" extra and is shared by every request. Each
 * edit of the volume field runs moneyCal, whose response writes the cost into cal_money as
 * "=<cost>元" and refreshes couponId. The pay button sets isBuy and runs the same pricing, so
 * handlerCheckPaymentIC then calls buyGasOrder, and that calls pay() once the order's batch number
 * returns.
 */
package com.cymevio.igas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.pojo.ICLadderPriceListPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.PriceVolPojo;
import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.iccard.view.CardReadDialog;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.utils.netrequest.RedEnvelopeUtil;
import com.cymevio.igas.view.RiseNumberTextView;
import com.cymevio.igas.view.popupwindow.ShowPricePopupWindow;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for its own views and as the PayCallback that pay() hands to
 * payUtil, so payment outcomes come back through the methods at the end of the class.
 */
public class PayConfirmICActivity extends BaseActivity implements View.OnClickListener, PayChannelUtil.PayCallback {

    private LinearLayout main;
    private RelativeLayout top_menu_left_tv;
    private TextView top_menu_right_tv;
    private EditText inputMoneyEt;
    private InputMethodManager manager;
    /**
     * Window token taken in onCreate while inputMoneyEt briefly holds focus; each
     * hideSoftInputFromWindow call in this class uses it, so the keyboard can be hidden whichever
     * view has focus later.
     */
    private IBinder iBinder;
    private ImageView logoIv;
    private TextView payRedEnvelope;
    private LinearLayout payRedEnvelopeChange;
    /**
     * Envelope list filled by handlerGetAllRedPack and searched by handlerCheckPaymentIC; it stays
     * null until a successful response stores it.
     */
    private List<RedEnvelopePojo> redEnvelopePojoList;
    /**
     * Id of the applied red envelope, sent with the order and the payment; an empty string means
     * no envelope.
     */
    private String couponId;
    private RedEnvelopePojo redEnvelopePojo;
    private TextView name;
    private TextView companyName;
    private TextView payChannel;

    private RiseNumberTextView balance;
    private TextView archievesCode;
    private TextView cal_money;
    private LinearLayout paymentCheck;
    /**
     * Purchase limit read from the card, kept as text and set to "999999" when the card gives none
     * or a negative value; moneyCal and buyGasOrder parse it with Double.parseDouble before
     * sending any request.
     */
    private String purchaseStr;
    /**
     * Order number returned by transaction/buyGasOrder; it is passed to payUtil and to every
     * screen opened once payment starts.
     */
    private String transactionBatchNum;
    /**
     * Written only in the EPAY branch of onActivityResult; the LL branch uses a local variable of
     * the same name.
     */
    private String cardNum;
    private ImageView ladderPriceIv;
    private ShowPricePopupWindow showPricePopupWindow;
    private Button moneyBtn1;
    private Button moneyBtn2;
    private Button moneyBtn3;
    private Button moneyBtn4;
    private Button moneyBtn5;
    private Button moneyBtn6;

    /**
     * Payment helper that keeps the pay type, card details and order info between
     * onActivityResult, buyGasOrder and pay(); it is created in initData, so the click and result
     * paths rely on initData having run.
     */
    private PayChannelUtil payUtil;

    /**
     * Set only by the pay button. It tells handlerCheckPaymentIC to go on to buyGasOrder after
     * pricing, and it is cleared on each pricing failure and after the order call.
     */
    private boolean isBuy = false;

    /**
     * Meter at index pos in the user's meter list; its archives code, company code and company id
     * are the keys for every server request here.
     */
    private MeterInfoPojo meter;

    private Intent intent;

    /**
     * Index into the user's meter list, from the "pos" extra; -1 means the extra was absent.
     */
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm_ic);
        setTitle(getString(R.string.gasPayConfirm));

        intent = this.getIntent();
        // Without a valid index no meter can be looked up, so the screen shows an error and
        // returns before any view is bound.
        pos = intent.getIntExtra("pos", -1);
        if (pos == -1) {
            showToast("程序异常");
            finish();
            return;
        }
        main = (LinearLayout) findViewById(R.id.main);

        // The meter is read first because the logo, name, company and archives-code labels below
        // are filled from it.
        meter = myApplication.getUserRelatedInfo().getMeterInfo().get(pos);
        inputMoneyEt = (EditText) findViewById(R.id.inputMoneyEt);
        // The input gets focus only so that getCurrentFocus returns a view whose window token can
        // be kept; focus is cleared again further down.
        inputMoneyEt.requestFocus();
        iBinder = getCurrentFocus().getWindowToken();
        top_menu_right_tv = (TextView) findViewById(R.id.topMenuRightTv);
        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftTv);
        LinearLayout payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);
        balance = (RiseNumberTextView) findViewById(R.id.balance);
        cal_money = (TextView) findViewById(R.id.cal_money);
        archievesCode = (TextView) findViewById(R.id.archievesCode);
        name = (TextView) findViewById(R.id.name);
        companyName = (TextView) findViewById(R.id.companyName);
        payChannel = (TextView) findViewById(R.id.payChannel);
        paymentCheck = (LinearLayout) findViewById(R.id.paymentCheck);
        ladderPriceIv = (ImageView) findViewById(R.id.ladderPriceIv);
        moneyBtn1 = (Button) findViewById(R.id.moneyBtn1);
        moneyBtn2 = (Button) findViewById(R.id.moneyBtn2);
        moneyBtn3 = (Button) findViewById(R.id.moneyBtn3);
        moneyBtn4 = (Button) findViewById(R.id.moneyBtn4);
        moneyBtn5 = (Button) findViewById(R.id.moneyBtn5);
        moneyBtn6 = (Button) findViewById(R.id.moneyBtn6);

        logoIv = (ImageView) findViewById(R.id.logo);
        payRedEnvelope = (TextView) findViewById(R.id.payRedEnvelope);
        payRedEnvelopeChange = (LinearLayout) findViewById(R.id.payRedEnvelopeChange);
        payRedEnvelopeChange.setOnClickListener(this);
        // An empty logo URL uses the bundled company_logo directly; Picasso also shows that image
        // while loading and on error.
        String url = meter.getCompanyLogo();
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).placeholder(R.mipmap.company_logo).error(R.mipmap.company_logo).into(logoIv);
        } else {
            logoIv.setImageResource(R.mipmap.company_logo);
        }
        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftTv);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        inputMoneyEt.clearFocus();


        top_menu_right_tv.setText("其他燃气表");
        archievesCode.setText("（户号：" + meter.getArchivesCode() + "）");

        // A non-empty nickname is shown in place of the meter name.
        if (TextUtils.isEmpty(meter.getNickName())) {
            name.setText(meter.getName());
        } else {
            name.setText(meter.getNickName());

        }

        companyName.setText(meter.getCompanyName());

        main.setOnClickListener(this);
        top_menu_left_tv.setOnClickListener(this);
        top_menu_right_tv.setOnClickListener(this);
        payChannelChange.setOnClickListener(this);

        // 插卡查询限购信息
        findViewById(R.id.main).post(new Runnable() {
            @Override
            public void run() {
                CardReadDialog cardReadDialog = new CardReadDialog(MeterTypeEnum.METER_TYPE_ICMETER, meter.getArchivesCode(), meter.getCompanyCode(), PayConfirmICActivity.this, new CardReadDialog.Callback() {
                    @Override
                    public void success(Object object) {
                        // The card read returns a PriceVolPojo whose limit volume becomes
                        // purchaseStr; the value is then animated into the balance label with two
                        // decimals over one second.
                        PriceVolPojo poj = (PriceVolPojo) object;
                        purchaseStr = poj.getLimitVol();
                        try {
                            // A limit that is missing, the literal "null", empty, or negative
                            // becomes 999999, e.g. "-1" → "999999". A non-numeric value throws
                            // NumberFormatException and only changes the label text.
                            if (purchaseStr == null || "null".equals(purchaseStr) || "".equals(purchaseStr) || Double.valueOf(purchaseStr) < 0) {
                                purchaseStr = "999999";
                            }
                            balance.withNumber("限购：", purchaseStr, "方", 2);
                            balance.setDuration(1000L);
                            balance.start();
                        } catch (NumberFormatException e) {
                            balance.setText("暂未查询到限购量");
                        }
                    }

                    @Override
                    public void cancel() {
                        // Cancelling the card read closes the screen, since there is then no limit
                        // to check purchases against.
                        finish();
                    }
                });
                cardReadDialog.show();
            }
        });

        // initData runs at once, before the posted card dialog appears, so listeners and the
        // pay-channel request are set up first.
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down hides the keyboard for the focused view; the event is still passed on,
        // so taps reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                hideSoftInput(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    // 获取用户可用红包
    private void getUseFullRedEnvelope() {
        // Asks for the signed-in phone's red envelopes with redPackStatus "2";
        // handlerGetAllRedPack stores the list and sets the envelope label.
        Map<String, String> property = new HashMap<String, String>();
        property.put("userMobile", myApplication.getUserRelatedInfo().getPhone());
        property.put("redPackStatus", "2");
        HttpUtil.post("redpack/queryRedPack", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGetAllRedPack(response);
            }

            @Override
            public void onException(Exception exp) {
                // On a network error a generic error toast appears and the envelope list keeps its
                // previous value.
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    private void getLadderPrice() {
        // Tiered price lookup keyed by archives code and company id; handlerGetLaddderPrice closes
        // the loading dialog opened here and shows the prices in a popup.
        Map<String, String> property = new HashMap<String, String>();
        property.put("householdNum", meter.getArchivesCode());
        property.put("orgId", meter.getCompanyId());

        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/price/get", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGetLaddderPrice(response);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    private void initData() {
        moneyBtn1.setOnClickListener(this);
        moneyBtn2.setOnClickListener(this);
        moneyBtn3.setOnClickListener(this);
        moneyBtn4.setOnClickListener(this);
        moneyBtn5.setOnClickListener(this);
        moneyBtn6.setOnClickListener(this);
        paymentCheck.setOnClickListener(this);
        // Every text change re-enables the pay button and, once the change is applied, prices the
        // new volume through moneyCal(false); the amount buttons go through this path too because
        // they call setText.
        inputMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                setBuntonEnable();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                setBuntonEnable();
                moneyCal(false);
            }
        });

        ladderPriceIv.setOnClickListener(this);

        // 获取缴费渠道
        String userId = myApplication.getUserRelatedInfo().getUserId();
        String companyCode = meter.getCompanyCode();
        payUtil = new PayChannelUtil();
        showProgressDialog(getString(R.string.common_loading));
        payUtil.getPayChannel(userId, companyCode, BizTypeEnum.IC, new PayChannelUtil.PayChannelCallback() {
            @Override
            public void onGetChannelSuccess(String payChannelText) {
                dismissProgerssDialog();
                payChannel.setText(payChannelText);
            }

            @Override
            public void onGetChannelFailed(String msg) {
                dismissProgerssDialog();
            }

            @Override
            public void onGetChannelException(Exception exp) {
                dismissProgerssDialog();
            }
        });
    }

    private void buyGasOrder() {
        Map<String, String> property = new HashMap<String, String>();

        // cal_money holds text such as "=25.50元", so the order amount drops the first and last
        // characters: "=25.50元" → "25.50".
        String gas;
        if (cal_money.getText() == null) {
            gas = "";
        } else {
            gas = cal_money.getText().toString();
        }

        // An empty field or exactly "0" is rejected before the limit check, and the pay button is
        // left enabled.
        if (inputMoneyEt.getText() == null || "".equals(inputMoneyEt.getText().toString()) || "0".equals(inputMoneyEt.getText().toString())) {
            showToast("请输入正确的充值气量");
            setBuntonEnable();
        } else {
            // The volume is compared numerically with the card limit, e.g. 30 against a limit of
            // 20 shows the over-limit toast and sends no order.
            if (Double.parseDouble(inputMoneyEt.getText() == null ? "0" : inputMoneyEt.getText().toString()) > Double.parseDouble(purchaseStr)) {
                showToast("已经超过限购");
                setBuntonEnable();
            } else {
                property.put("companyCode", meter.getCompanyCode());
                // 金额
                property.put("amount", gas.substring(1, gas.length() - 1));
                property.put("userId", myApplication.getUserRelatedInfo().getUserId());
                property.put("buyGasAmount", inputMoneyEt.getText().toString());
                property.put("businessCode", BizTypeEnum.IC.code());
                property.put("archivesCode", meter.getArchivesCode());
                property.put("payAgency", meter.getPayAgencyCode());
                property.put("appMeterId", meter.getAppMeterId());
                property.put("computationRule", "");
                showProgressDialog("正在提交申请");
                // The pay button stays disabled while the order request runs. Each non-success
                // branch re-enables it; on success it stays disabled until a payment callback such
                // as onPayFailed or onOrderFailed turns it back on.
                setBuntonUnable();
                HttpUtil.post("transaction/buyGasOrder", property, new HttpUtil.HttpJSONCallBack() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissProgerssDialog();
                        String responseCode = response.get("responseCode") == null ? "" : response.get("responseCode").toString();
                        // "100000" is the success code for every response handled here; 901016
                        // returns an amount in result that is shown with the trans_debt strings
                        // instead of an order.
                        if ("100000".equals(responseCode)) {
                            // Flags the order list for reloading, since a new order now exists.
                            GoldUtil.getGoldUtils().setIsNeedRefreshOrders(true);
                            dismissProgerssDialog();
                            JSONObject json = (JSONObject) response.get("result");
                            transactionBatchNum = json.get("transactionBatchNum") == null ? "" : json.get("transactionBatchNum").toString();
                            // The batch number and the current couponId are stored in payUtil
                            // before pay(), so the payment goes with this order and envelope.
                            payUtil.setEpayInfo(couponId, meter.getCompanyCode(), transactionBatchNum, BizTypeEnum.IC, "3");
                            pay();

                        } else if ("901016".equals(responseCode)){
                            dismissProgerssDialog();
                            setBuntonEnable();

                            String s = response.get("result")==null?"0":response.get("result").toString();
                            // The amount is cut to two decimals toward zero, e.g. "12.345" →
                            // 12.34; a missing result appears as 0.00.
                            showAlertSingleDialog(getString(R.string.trans_debt)+(new BigDecimal(s).setScale(2, BigDecimal.ROUND_DOWN))+getString(R.string.trans_debt_detail), false);
                        } else {
                            dismissProgerssDialog();
                            setBuntonEnable();
                            showToast(response.get("message") == null ? "系统繁忙，请稍后再试" : response.get("message").toString());
                        }
                    }

                    @Override
                    public void onException(Exception exp) {
                        dismissProgerssDialog();
                        setBuntonEnable();
                        showCommonErrToast();
                    }
                });
            }
        }
    }

    private void moneyCal(final boolean isGoToBuy) {
        // An empty field counts as 0, so clearing the input never trips the limit. Over the limit,
        // isBuy is cleared so that a pending purchase is dropped.
        if (Double.parseDouble(TextUtils.isEmpty(inputMoneyEt.getText()) ? "0" : inputMoneyEt.getText().toString()) > Double.parseDouble(purchaseStr)) {
            isBuy = false;
            showToast("已经超过限购");
            setBuntonEnable();
        } else {
            Map<String, String> property = new HashMap<String, String>();
            property.put("householdNum", meter.getArchivesCode());
            property.put("companyCode", meter.getCompanyCode());
            // The raw input is sent as "purchases"; meter/price/count returns the cost in
            // costAmount, which handlerCheckPaymentIC writes into cal_money.
            property.put("purchases", inputMoneyEt.getText().toString());
            // Only the pay-button path disables the button here; pricing started by typing leaves
            // it enabled.
            if (isGoToBuy) {
                setBuntonUnable();
            }
            HttpUtil.post("meter/price/count", property, new HttpUtil.HttpJSONCallBack() {
                @Override
                public void onResponse(JSONObject response) {
                    handlerCheckPaymentIC(response);
                }

                @Override
                public void onException(Exception exp) {
                    dismissProgerssDialog();
                    isBuy = false;
                    setBuntonEnable();
                    showCommonErrToast();
                }
            });
        }
    }


    private void handlerGetLaddderPrice(Object object) {
        this.dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        // A missing responseCode becomes "" and goes to the message dialog.
        String responseCode = result.get("responseCode") == null ? "" : result.get("responseCode").toString();
        if ("100000".equals(responseCode)) {
            // The result maps to ICLadderPriceListPojo; its limit, current price and total usage
            // go to the popup as strings by joining them with "".
            ICLadderPriceListPojo ICLadderPriceListPojo1 = (ICLadderPriceListPojo) JSON.toJavaObject((JSONObject) result.get("result"), ICLadderPriceListPojo.class);
            // The keyboard is hidden before the popup is shown centered over the root view.
            manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);

            showPricePopupWindow = new ShowPricePopupWindow(this, ICLadderPriceListPojo1.getLadderPirce(), null, "" + ICLadderPriceListPojo1.getLimitAmount(), ICLadderPriceListPojo1.getIsUseLadder(), "" + ICLadderPriceListPojo1.getCurPrice(), "" + ICLadderPriceListPojo1.getTotalUsageAmount(), false);
            showPricePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
        } else {
            showAlertSingleDialog(result.getString("message"), false);
        }
    }


    private void handlerGetAllRedPack(Object object) {
        this.dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = result.get("responseCode") == null ? "" : result.get("responseCode").toString();
        if ("100000".equals(responseCode)) {

            // On success the list is kept for matching in handlerCheckPaymentIC. The label shows
            // the no-envelope text when the list is empty, or when no volume has been typed yet.
            redEnvelopePojoList = JSON.parseArray(result.get("result").toString(), RedEnvelopePojo.class);
            if (redEnvelopePojoList == null || redEnvelopePojoList.size() == 0) {
                payRedEnvelope.setText("暂无可用红包");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
            } else {
                // With envelopes available and a volume typed, the label is left for
                // handlerCheckPaymentIC to fill with the matched envelope.
                if (inputMoneyEt.getText() == null || "".equals(inputMoneyEt.getText().toString())) {
                    payRedEnvelope.setText("暂无可用红包");
                    payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
                }
            }

        } else {
            showAlertSingleDialog(result.getString("message"), false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent leaves an empty Bundle, so each lookup below returns null and the
        // defaults apply.
        Bundle bundle = new Bundle();
        if (null != data) {
            bundle = data.getExtras();
        }
        // The branch depends on resultCode, not on the request codes 0 and 1003. Judging by the
        // keys read, 10000 carries a chosen red envelope and 10001 a chosen pay channel.
        switch (resultCode) {
            case 10000: {
                // The chosen envelope replaces the one handlerCheckPaymentIC matched, e.g.
                // redPackAMT 5 shows "5元"; the next pricing response overwrites both label and
                // couponId again.
                payRedEnvelope.setText(bundle.get("redPackAMT") == null ? "0元" : bundle.get("redPackAMT").toString() + "元");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
                couponId = bundle.get("redPackId") == null ? "" : bundle.get("redPackId").toString();
                break;
            }
            case 10001: {
                // isChildCode marks a bank-card channel: the card is stored in payUtil and the
                // label shows the card's last four digits.
                boolean isChildCode = bundle.getBoolean("isChildCode");
                if (isChildCode) {
                    payUtil.setHasCard(true);

                    PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bundle.getString("payChannelCode"));
                    // 连连支付
                    if (payTypeEnum == PayTypeEnum.LL) {
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bundle);
                        String cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                        // A card number under four digits cannot be shortened, so handling stops
                        // with a toast, but payUtil keeps the pay type and card info already set
                        // above.
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            return;
                        }
                        // Only the last four digits are shown, e.g. "6222000011112222" → "2222".
                        // cardType "2" is labelled debit, "3" credit, and any other value unknown.
                        String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());

                        switch (cardType) {
                            case "2":
                                payChannel.setText(bankName + "(" + cardNumTmp + ")借记卡");
                                break;
                            case "3":
                                payChannel.setText(bankName + "(" + cardNumTmp + ")信用卡");
                                break;
                            default:
                                payChannel.setText(bankName + "(" + cardNumTmp + ")未知");
                                break;
                        }
                    } else {
                        // Every card channel other than LL is treated as EPAY. This branch writes
                        // the cardNum field instead of a local, and the label leaves out the bank
                        // name.
                        payUtil.setPayType(PayTypeEnum.EPAY);
                        cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        payUtil.setCardNum(cardNum);


                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                        // Same short-number check as the LL branch; the EPAY type and card number
                        // are already stored in payUtil when it returns.
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            return;
                        }
                        String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());

                        switch (cardType) {
                            case "2":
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
                    // A non-card channel sets the pay type from its code; when no channel name
                    // comes back, the label shows the WeChat text.
                    String payChannelCode = bundle.getString("payChannelCode");
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);
                    payChannel.setText(bundle.get("payChannel") == null ? "微信支付" : bundle.getString("payChannel"));
                }
                break;
            }
            default:
                break;
        }
    }

    private void handlerCheckPaymentIC(Object object) {
        this.dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = result.get("responseCode") == null ? "" : result.get("responseCode").toString();
        if ("100000".equals(responseCode)) {
            JSONObject json = (JSONObject) result.get("result");
            // The cost is wrapped as "=<cost>元" for the callers that strip the first and last
            // character, e.g. costAmount 12.5 → "=12.5元" → "12.5"; a missing costAmount gives "=元"
            // and an empty amount.
            cal_money.setText("=" + (json.get("costAmount") == null ? "" : json.get("costAmount").toString()) + "元");
            String gas;
            if (cal_money.getText() == null || "".equals(cal_money.getText().toString())) {
                gas = "0元";
            } else {
                gas = cal_money.getText().toString();
            }
            // RedEnvelopeUtil picks an envelope from the fetched list for this cost; when none
            // fits, couponId becomes "" so no envelope goes with the order.
            redEnvelopePojo = RedEnvelopeUtil.getTruthRedEnvelope(redEnvelopePojoList, gas.substring(1, gas.length() - 1));
            if (redEnvelopePojo == null || redEnvelopePojo.getRedPackAMT()==null) {
                couponId = "";
                payRedEnvelope.setText("暂无可用红包");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
            } else {
                couponId = redEnvelopePojo.getRedPackId();
                payRedEnvelope.setText(redEnvelopePojo.getRedPackAMT() + "元");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
            }

            // Any pricing response that arrives while isBuy is set places the order, including one
            // started by typing; clearing isBuy afterwards keeps later responses from ordering
            // again.
            if (isBuy) {
                buyGasOrder();
                isBuy = false;
            }
        } else {
            // A failed pricing cancels any pending purchase and re-enables the button.
            isBuy = false;
            showToast(result.get("message") == null ? "系统繁忙，请稍后再试" : result.get("message").toString());
            setBuntonEnable();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.main:
                // A tap on the background only hides the keyboard.
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ladderPriceIv:
                getLadderPrice();
                break;
            case R.id.moneyBtn1:
                // setText fires the text watcher, so the chosen amount is priced at once.
                // resumePressed resets all six backgrounds and re-enables pay before the tapped
                // button gets the money_chose_btn_bg_unpress drawable.
                inputMoneyEt.setText(moneyBtn1.getText().toString());
                resumePressed();
                moneyBtn1.setBackgroundResource(R.drawable.money_chose_btn_bg_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn2:
                inputMoneyEt.setText(moneyBtn2.getText().toString());
                resumePressed();
                moneyBtn2.setBackgroundResource(R.drawable.money_chose_btn_bg_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn3:
                inputMoneyEt.setText(moneyBtn3.getText().toString());
                resumePressed();
                moneyBtn3.setBackgroundResource(R.drawable.money_chose_btn_bg_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn4:
                inputMoneyEt.setText(moneyBtn4.getText().toString());
                resumePressed();
                moneyBtn4.setBackgroundResource(R.drawable.money_chose_btn_bg_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn5:
                inputMoneyEt.setText(moneyBtn5.getText().toString());
                resumePressed();
                moneyBtn5.setBackgroundResource(R.drawable.money_chose_btn_bg_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.moneyBtn6:
                inputMoneyEt.setText(moneyBtn6.getText().toString());
                resumePressed();
                moneyBtn6.setBackgroundResource(R.drawable.money_chose_btn_bg_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.payChannelChange:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // The current channel label and the pay-type code from payUtil are passed to the
                // channel picker, which is opened with request code 1003.
                intent = new Intent(PayConfirmICActivity.this, ChoosePayActivity.class);
                intent.putExtra("payChannel", payChannel.getText().toString());
                intent.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent.putExtra("companyCode", meter.getCompanyCode());
                intent.putExtra("bizType", BizTypeEnum.IC.code());
                startActivityForResult(intent, 1003);
                break;
            case R.id.payRedEnvelopeChange:
                Intent intenttemp = new Intent(PayConfirmICActivity.this, ChooseRedEnvelopeActivity.class);
                String s;
                if (cal_money.getText() == null || "".equals(cal_money.getText().toString())) {
                    s = "0元";
                } else {
                    s = cal_money.getText().toString();
                }
                // The envelope picker receives the current cost without "=" and "元", e.g. "=30元" →
                // "30".
                intenttemp.putExtra("money", s.substring(1, s.length() - 1));
                startActivityForResult(intenttemp, 0);
                break;

            case R.id.paymentCheck:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // isBuy is set before pricing, so handlerCheckPaymentIC goes on to buyGasOrder
                // with the cost just calculated for the current input instead of a stale cal_money
                // value.
                isBuy = true;
                moneyCal(true);
                // Each tap records two analytics events: a plain "click" and one labelled with the
                // IC-card top-up button name.
                MobclickAgent.onEvent(this, "click");
                MobclickAgent.onEvent(this, "click", "IC卡充值按钮");
                break;

            case R.id.topMenuLeftTv:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // 退出该页面
                this.setResult(1002);
                finish();
                break;

            case R.id.topMenuRightTv:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // 跳转切换新表的窗口
                startActivity(new Intent(PayConfirmICActivity.this, MeterManagerActivity.class));
                break;

        }
    }

    // 数字按钮设置值为默认值
    private void resumePressed() {
        // money_chose_btn_bg_press is the resting look for every amount button; the pay button is
        // re-enabled because a new amount has been chosen.
        moneyBtn1.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn2.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn3.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn4.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn5.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn6.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        setBuntonEnable();
    }


    private void setBuntonUnable() {
        // The drawable and the enabled flag change together, so the button looks the way it
        // behaves.
        paymentCheck.setBackgroundResource(R.drawable.login_button_bg_dis);
        paymentCheck.setEnabled(false);
    }

    private void setBuntonEnable() {
        paymentCheck.setBackgroundResource(R.drawable.login_button_bg);
        paymentCheck.setEnabled(true);
    }

    /**
     * 跳转支付
     */
    private void pay() {
        // Passes the order batch number and couponId to payUtil with this activity as callback;
        // payUtil uses the type and card info stored earlier.
        payUtil.pay(this, transactionBatchNum, couponId, this, BizTypeEnum.IC);
    }

    @Override
    public void onInitFailed(PayTypeEnum payType) {
        // Every case re-enables the pay button. For LL and EPAY the order goes on from a card
        // screen that receives the batch number, couponId, biz type and FROM "3".
        dismissProgerssDialog();
        setBuntonEnable();
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                break;
            case LL:
                Intent intent = new Intent(this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("FROM", "3");
                intent.putExtra("biztype", BizTypeEnum.IC);
                intent.putExtra("couponId", couponId);
                paymentCheck.setEnabled(true);
                startActivity(intent);
                break;
            case EPAY:
                Intent intentEpay = new Intent(this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype", BizTypeEnum.IC);
                intentEpay.putExtra("couponId", couponId);
                // EPAY also needs the company code, passed as merchantCode.
                intentEpay.putExtra("merchantCode", meter.getCompanyCode());
                paymentCheck.setEnabled(true);
                startActivity(intentEpay);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderSuccess(String payBatchNum) {
        // Only the dialog is closed; the pay button stays disabled while the payment continues.
        dismissProgerssDialog();
    }

    @Override
    public void onOrderFailed(String msg) {
        dismissProgerssDialog();
        setBuntonEnable();
        showAlertSingleDialog(msg, false);
    }

    @Override
    public void onOrderException(Exception exp) {
        dismissProgerssDialog();
        setBuntonEnable();
        showCommonErrToast();
    }

    @Override
    public void onPaySuccess(final String payBatchNum) {
        // Sets the refresh flag, opens the success screen with both the order and payment batch
        // numbers, then finishes so Back does not return to this confirmation.
        GoldUtil.getGoldUtils().setNeedRefresh(true);
        Intent intent = new Intent(this, PaySuccessMeterActivity.class);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("payBatchNum", payBatchNum);
        intent.putExtra("biztype", BizTypeEnum.IC);
        intent.putExtra("FROM", "3");
        startActivityForResult(intent, 1);
        finish();
    }

    @Override
    public void onPayFailed(String msg, String code) {
        // The old batch number is kept, but the next tap on pay goes through pricing and
        // buyGasOrder again and so places a new order.
        setBuntonEnable();
        showToast(msg);
    }


}
