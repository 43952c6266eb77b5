/*
 * Drives the top-up of one IoT gas meter, taken from the app-wide meter list by the "pos" extra.
 * On creation it shows the meter's identity, loads the pay channel label through PayChannelUtil
 * and fetches the meter detail. That detail supplies the animated balance and the current price
 * used by the ladder price popup. Paying runs as a chain: PayConfirm checks the amount and asks
 * meter/reVerification, a pass calls payConfirm to create the order at transaction/buyGasOrder,
 * and pay() hands the order number and couponId to PayChannelUtil. The PayCallback methods then
 * end the flow, and failure steps re-enable the pay button so the user can try again.
 */
package com.cymevio.igas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.pojo.IOTLadderPriceListPojo;
import com.cymevio.igas.pojo.MeterInfoDetailPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.GoldUtil;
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
 * Acts as the click listener for every clickable view here and as the PayCallback handed to
 * PayChannelUtil.pay, so all payment outcomes arrive in the on... callback methods at the bottom
 * of the class.
 */
public class PayConfirmIOTActivity extends BaseActivity implements View.OnClickListener, PayChannelUtil.PayCallback {
    private LinearLayout paymentCheck;
    private LinearLayout payChannelChange;
    private TextView top_menu_right_tv;
    private RelativeLayout top_menu_left_tv;
    private TextView archievesCode;
    private TextView name;
    private TextView companyName;
    private TextView payChannel;
    private TextView payRedEnvelope;
    private LinearLayout payRedEnvelopeChange;
    private ImageView ladderPriceIv;
    private EditText inputMoneyEt;
    private Button moneyBtn1;
    private Button moneyBtn2;
    private Button moneyBtn3;
    private Button moneyBtn4;
    private Button moneyBtn5;
    private Button moneyBtn6;
    private RiseNumberTextView balance;
    private ImageView logoIv;


    /**
     * Window token of the amount field, captured once in onCreate and reused by each
     * hideSoftInputFromWindow call; it stays null if no view held focus at that moment.
     */
    private IBinder iBinder;
    private InputMethodManager manager;
    private ShowPricePopupWindow showPricePopupWindow;


    /**
     * Meter being paid for, read from the user info at index pos; the request parameters
     * archivesCode, companyCode, appMeterId and payAgency all come from it.
     */
    private MeterInfoPojo meter;
    /**
     * Set only by a successful meter detail response and read when the ladder price popup is
     * built.
     */
    private MeterInfoDetailPojo meterInfoDetailPojo;


    private Intent intent;
    private String cardNum;
    /**
     * Order number returned by transaction/buyGasOrder; pay(), the bank card screens and the
     * success screen all read it, so it has to be set before pay() runs.
     */
    private String transactionBatchNum;
    /**
     * Created in initData, before any click can reach it; holds the pay type and card data that
     * onActivityResult updates and that pay() uses.
     */
    private PayChannelUtil payUtil;
    /**
     * Index into the user's meter list, or -1 when the starting intent did not carry it.
     */
    int pos;
    /**
     * Id of the chosen red envelope; null until onActivityResult sets it, and "" when the returned
     * bundle has no id. It travels with the order into setEpayInfo, pay() and the bank card
     * screens.
     */
    private String couponId;
    private RedEnvelopePojo redEnvelopePojo;
    private List<RedEnvelopePojo> redEnvelopePojoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm_iot);
        setTitle(getString(R.string.gasPayConfirm));

        intent = getIntent();
        pos = intent.getIntExtra("pos", -1);

        // A missing "pos" extra shows a toast and closes the screen before get(-1) on the meter
        // list below.
        if (pos == -1) {
            showToast("程序异常");
            finish();
            return;
        }
        inputMoneyEt = (EditText) findViewById(R.id.inputMoneyEt);
        // Focus is requested so that getCurrentFocus on the next line returns this field and its
        // window token can be kept; the focus is cleared again further down.
        inputMoneyEt.requestFocus();
        try {
            // getCurrentFocus may return null, in which case the NullPointerException is caught
            // here and iBinder stays null.
            iBinder = getCurrentFocus().getWindowToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only after the pos check above, so the index is never -1 at this point.
        meter = (MeterInfoPojo) myApplication.getUserRelatedInfo().getMeterInfo().get(pos);

        top_menu_right_tv = (TextView) findViewById(R.id.topMenuRightTv);
        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftTv);


        payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);
        balance = (RiseNumberTextView) findViewById(R.id.balance);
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

        // Picasso shows the bundled company logo while loading and on a load error; a null or
        // empty url skips the network and sets that logo directly.
        String url = meter.getCompanyLogo();
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this).load(url).placeholder(R.mipmap.company_logo).error(R.mipmap.company_logo).into(logoIv);
        } else {
            logoIv.setImageResource(R.mipmap.company_logo);
        }


        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMoneyEt.clearFocus();

        top_menu_right_tv.setText("其他燃气表");
        archievesCode.setText("户号：" + meter.getArchivesCode());
        // The user's nickname for the meter is shown in place of the registered name whenever it
        // is not empty.
        if (TextUtils.isEmpty(meter.getNickName())) {
            name.setText(meter.getName());
        } else {
            name.setText(meter.getNickName());
        }
        companyName.setText(meter.getCompanyName());

        top_menu_left_tv.setOnClickListener(this);
        top_menu_right_tv.setOnClickListener(this);
        payChannelChange.setOnClickListener(this);

        // initData has to come after all the view lookups above, because it attaches listeners to
        // those views and starts the first two requests.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Posts the meter's appMeterId to meter/iotDetailInfo/get; the response goes to
     * handlerGetMeterDetail, while a network exception closes the dialog, re-enables the pay
     * button and shows the common error toast.
     */
    private void getMeterDetail() {
        Map<String, String> property = new HashMap<>();
        property.put("appMeterIds", meter.getAppMeterId());
        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/iotDetailInfo/get", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGetMeterDetail(response);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                setBuntonEnable();
                showCommonErrToast();
            }
        });
    }


    /**
     * Asks meter/ladderPrice/get for the account's tiered prices when the price icon is tapped;
     * handlerGetLaddderPrice turns a successful answer into the popup.
     */
    private void getLadderPrice() {
        Map<String, String> property = new HashMap<>();
        property.put("archivesCode", meter.getArchivesCode());
        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("meter/ladderPrice/get", property, new HttpUtil.HttpJSONCallBack() {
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

    private void getUseFullRedEnvelope() {
        Map<String, String> property = new HashMap<>();
        property.put("userMobile", myApplication.getUserRelatedInfo().getPhone());
        property.put("redPackStatus", "2");
        HttpUtil.post("redpack/queryRedPack", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGetAllRedPack(response);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    @NonNull
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v != null) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wires the six amount buttons, the pay button and the price icon, then starts two requests:
     * the pay channel label and the meter detail.
     */
    private void initData() {
        moneyBtn1.setOnClickListener(this);
        moneyBtn2.setOnClickListener(this);
        moneyBtn3.setOnClickListener(this);
        moneyBtn4.setOnClickListener(this);
        moneyBtn5.setOnClickListener(this);
        moneyBtn6.setOnClickListener(this);
        paymentCheck.setOnClickListener(this);
        ladderPriceIv.setOnClickListener(this);


        String userId = myApplication.getUserRelatedInfo().getUserId();
        String companyCode = meter.getCompanyCode();

        payUtil = new PayChannelUtil();


        showProgressDialog(getString(R.string.common_loading));
        // The failure and exception callbacks only close the dialog, so the channel text keeps
        // whatever it showed before.
        payUtil.getPayChannel(userId, companyCode, BizTypeEnum.IOT, new PayChannelUtil.PayChannelCallback() {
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


        getMeterDetail();


    }

    /**
     * First step of paying. Only an empty field or the exact text "0" is rejected here; any other
     * text, for example "50", disables the pay button so it cannot be tapped again while the check
     * runs, and is sent as money to meter/reVerification with the account number.
     */
    private void PayConfirm() {
        Map<String, String> property = new HashMap<String, String>();
        if (inputMoneyEt.getText() == null || "".equals(inputMoneyEt.getText().toString()) || "0".equals(inputMoneyEt.getText().toString())) {
            showToast("请输入正确的充值金额");
            setBuntonEnable();
            return;
        } else {
            setBuntonUnable();
        }

        property.put("archivesCode", meter.getArchivesCode());
        property.put("money", inputMoneyEt.getText().toString());

        showProgressDialog("正在提交申请");
        HttpUtil.post("meter/reVerification", property, new HttpUtil.HttpJSONCallBack() {

            @Override
            public void onResponse(JSONObject response) {
                // handlerReverification decides whether the order step runs at all.
                handlerReverification(response);

            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                setBuntonEnable();
                showCommonErrToast();
            }
        });
    }

    /**
     * Second step, reached only from a 100000 verification result. It creates the order at
     * transaction/buyGasOrder with the typed amount as amount, while buyGasAmount and
     * computationRule go as empty strings.
     */
    private void payConfirm() {
        Map<String, String> property = new HashMap<String, String>();
        property.put("companyCode", meter.getCompanyCode());
        property.put("amount", inputMoneyEt.getText().toString());
        property.put("userId", myApplication.getUserRelatedInfo().getUserId());
        property.put("buyGasAmount", "");
        property.put("businessCode", BizTypeEnum.IOT.code());
        property.put("archivesCode", meter.getArchivesCode());
        property.put("payAgency", meter.getPayAgencyCode());
        property.put("appMeterId", meter.getAppMeterId());
        property.put("computationRule", "");

        showProgressDialog("正在提交申请");
        HttpUtil.post("transaction/buyGasOrder", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgerssDialog();
                String responseCode;
                // A missing responseCode becomes "", which never equals "100000" and so falls into
                // the error branch; the same parse is repeated in each handler below.
                if (response.get("responseCode") == null) {
                    responseCode = "";
                } else {
                    responseCode = response.get("responseCode").toString();
                }


                if ("100000".equals(responseCode)) {
                    // Marks orders for refresh as soon as the order exists, before the payment
                    // itself has run.
                    GoldUtil.getGoldUtils().setIsNeedRefreshOrders(true);
                    JSONObject json = (JSONObject) response.get("result");
                    // A missing transactionBatchNum becomes "" rather than null.
                    transactionBatchNum = json.get("transactionBatchNum") == null ? "" : json.get("transactionBatchNum").toString();
                    // The "3" given here matches the FROM extra put on every follow-up screen this
                    // class opens.
                    payUtil.setEpayInfo(couponId, meter.getCompanyCode(), transactionBatchNum, BizTypeEnum.IOT, "3");
                    // The dialog stays open through pay(); onInitFailed and the onOrder callbacks
                    // are the ones that dismiss it.
                    showProgressDialog("正在下单");
                    pay();
                } else {
                    // On a failure code the button is re-enabled and the server message is shown
                    // in a dialog.
                    setBuntonEnable();
                    showAlertSingleDialog(response.getString("message"), false);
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

    /**
     * Maps the result object to IOTLadderPriceListPojo, hides the keyboard and shows a centred
     * ShowPricePopupWindow built from the tier list, the current price as text and the cycle's
     * total volume; a non-success code shows the server message instead.
     */
    private void handlerGetLaddderPrice(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode;
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            JSONObject jsonObject = (JSONObject) result.get("result");
            IOTLadderPriceListPojo iotLadderPriceListPojo = JSON.toJavaObject(jsonObject, IOTLadderPriceListPojo.class);
            manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            // meterInfoDetailPojo is filled only by a successful meter detail response, so opening
            // the price popup before that response, or after it failed, shows an error instead.
            if (meterInfoDetailPojo == null) {
                showCommonErrToast();
                return;
            }
            showPricePopupWindow = new ShowPricePopupWindow(this, null, iotLadderPriceListPojo.getLadderPriceInfoPojos()
                    , "", "",
                    meterInfoDetailPojo.getCurPrice() + "",
                    meterInfoDetailPojo.getCycleTotalVolume(),
                    true);
            //对话框弹出在当前页面的中央
            showPricePopupWindow.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
        } else {
            showAlertSingleDialog(result.getString("message"), false);
        }
    }


    /**
     * Only the first element of the result array is used. On success the balance counts up over
     * 1000 ms with two decimals, a prefix and a unit; an empty array or a failure code puts a
     * no-balance text in the view and shows the server message with the flag set to true, unlike
     * the other handlers here.
     */
    private void handlerGetMeterDetail(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode;
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            JSONArray jsonArray = (JSONArray) result.get("result");
            if (jsonArray != null && jsonArray.size() > 0) {
                // Stored in the field so the ladder price popup can read the current price and
                // cycle volume later.
                meterInfoDetailPojo =
                        JSON.toJavaObject((JSONObject) jsonArray.get(0), MeterInfoDetailPojo.class);
                balance.withNumber("余额：", meterInfoDetailPojo.getBalance(), "元", 2);
                balance.setDuration(1000L);
                balance.start();
            } else {
                balance.setText("暂未查询到余额");
                showAlertSingleDialog(result.getString("message"), true);
            }

        } else {
            balance.setText("暂未查询到余额");
            showAlertSingleDialog(result.getString("message"), true);
        }
    }


    /**
     * Routes the verification result: 100000 goes on to payConfirm, 901016 means arrears and shows
     * the owed amount, and any other code shows the server message. The button is re-enabled on
     * both non-success paths, so only the success path keeps it disabled.
     */
    private void handlerReverification(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode;
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            payConfirm();
        } else if ("901016".equals(responseCode)) {
            // 欠费：显示欠费金额
            setBuntonEnable();
            // Without args the debt amount cannot be shown, so the plain server message is used
            // instead.
            JSONObject jsonObject = (JSONObject) result.get("args");
            if (jsonObject == null) {
                setBuntonEnable();
                showAlertSingleDialog(result.getString("message"), false);
            } else {
                // The absolute value is used, so a negative fee shows as positive, and a missing
                // totalDebtFee shows as 1. Worked example: "-12.345" gives 12.345,
                // movePointRight(2) gives 1234.5, intValue truncates that to 1234, and dividing by
                // 100.0 gives 12.34, so the amount is cut, never rounded up.
                double temp = Math.abs(Double.parseDouble(jsonObject.get("totalDebtFee") == null ? "1" : jsonObject.get("totalDebtFee").toString()));
                // 截断到两位小数
                int b = BigDecimal.valueOf(temp).movePointRight(2).intValue();
                temp = b / 100.0;
                showAlertSingleDialog(getString(R.string.trans_debt) + temp + getString(R.string.trans_debt_detail), false);
            }

        } else {
            setBuntonEnable();
            showAlertSingleDialog(result.getString("message"), false);
        }
    }


    /**
     * Branches on resultCode only, never on requestCode: 10000 is read as a red envelope choice,
     * 10001 as a pay channel choice, and any other code changes nothing. When data is null the
     * fresh empty Bundle makes every lookup miss, so the defaults below apply.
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
                // A missing amount shows "0元", and a missing id clears couponId to "".
                payRedEnvelope.setText(bundle.get("redPackAMT") == null ? "0元" : bundle.get("redPackAMT").toString() + "元");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
                couponId = bundle.get("redPackId") == null ? "" : bundle.get("redPackId").toString();
                break;
            case 10001:
                // When isChildCode is true the result carries card data; hasCard is set and
                // payChannelCode picks between the LL card path and the EPAY card path.
                if (bundle.getBoolean("isChildCode")) {
                    payUtil.setHasCard(true);
                    PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bundle.getString("payChannelCode"));
                    if (payTypeEnum == PayTypeEnum.LL) {
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bundle);
                        // This cardNum is a local that shadows the field, so on the LL path the
                        // card data reaches payUtil only through setLianLianInfo.
                        String cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                        // A number shorter than four characters stops the label update with a
                        // toast, while the pay type set just above stays in effect.
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            break;
                        }
                        // Keeps the last four characters for display, for example "6222001234"
                        // gives "1234"; cardType "2" and "3" choose the two known labels, and any
                        // other value gets the fallback.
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
                        payUtil.setPayType(PayTypeEnum.EPAY);

                        // Unlike the LL path, here the field cardNum and payUtil.setCardNum both
                        // receive the number.
                        cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        payUtil.setCardNum(cardNum);
                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();

                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            break;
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
                    // For non-card channels the code is passed to payUtil as a string, card use is
                    // switched off, and the label falls back to a fixed text when the result gives
                    // none.
                    String payChannelCode = bundle.getString("payChannelCode");
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);
                    payChannel.setText(bundle.get("payChannel") == null ? "微信支付" : bundle.getString("payChannel"));
                }
                break;

            default:
                break;
        }


    }

    private void handlerGetAllRedPack(Object object) {
        dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode;
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            redEnvelopePojoList = JSON.parseArray(result.get("result").toString(), RedEnvelopePojo.class);
            if (redEnvelopePojoList == null || redEnvelopePojoList.size() == 0) {
                payRedEnvelope.setText("暂无可用红包");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
            } else {
                if (inputMoneyEt.getText() == null || "".equals(inputMoneyEt.getText().toString())) {
                    payRedEnvelope.setText("暂无可用红包");
                    payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
                }
                inputMoneyEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        setBuntonEnable();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setBuntonEnable();
                        redEnvelopePojo = RedEnvelopeUtil.getTruthRedEnvelope(redEnvelopePojoList, inputMoneyEt.getText().toString());
                        if (redEnvelopePojo == null || redEnvelopePojo.getRedPackAMT() == null) {
                            payRedEnvelope.setText("暂无可用红包");
                            couponId = "";
                            payRedEnvelope.setTextColor(ContextCompat.getColor(PayConfirmIOTActivity.this, R.color.white800));
                        } else {
                            couponId = redEnvelopePojo.getRedPackId();
                            payRedEnvelope.setText(redEnvelopePojo.getRedPackAMT() + "元");
                            payRedEnvelope.setTextColor(ContextCompat.getColor(PayConfirmIOTActivity.this, R.color.red200));
                        }

                    }
                });
            }

        } else {
            showAlertSingleDialog(result.getString("message"), false);
        }
    }

    @Override
    public void onClick(View view) {
        // Single dispatch for all clickable views; most branches first hide the keyboard through
        // the stored iBinder.
        switch (view.getId()) {
            case R.id.main:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ladderPriceIv:
                getLadderPrice();
                break;
            case R.id.moneyBtn1:
                // Each amount button copies its own label into the field, resets all six
                // backgrounds through resumePressed and then gives the tapped one the other
                // drawable, so exactly one of them looks chosen.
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
                // The current channel text and code go to ChoosePayActivity; its answer is handled
                // in onActivityResult under result code 10001.
                Intent intent = new Intent(this, ChoosePayActivity.class);
                intent.putExtra("payChannel", payChannel.getText().toString());
                intent.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent.putExtra("companyCode", meter.getCompanyCode());
                intent.putExtra("bizType", BizTypeEnum.IOT.code());
                startActivityForResult(intent, 1003);
                break;
            case R.id.topMenuLeftTv:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                // The calling screen receives result code 1002 when the user leaves through the
                // top-left view.
                setResult(1002);
                finish();
                break;
            case R.id.topMenuRightTv:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                startActivity(new Intent(this, MeterManagerActivity.class));
                break;
            case R.id.paymentCheck:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                //友盟统计
                MobclickAgent.onEvent(this, "click");
                MobclickAgent.onEvent(this, "click", "物联网表充值按钮");
                PayConfirm();
                break;
            case R.id.payRedEnvelopeChange:
                Intent intenttemp = new Intent(this, ChooseRedEnvelopeActivity.class);
                // An empty amount is sent as "0"; the chosen envelope comes back in
                // onActivityResult under result code 10000.
                intenttemp.putExtra("money", inputMoneyEt.getText() == null || "".equals(inputMoneyEt.getText().toString()) ?
                        "0" : inputMoneyEt.getText().toString());
                startActivityForResult(intenttemp, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Puts all six amount buttons back on the same background and re-enables the pay button, so
     * choosing an amount after a blocked or failed attempt allows paying again.
     */
    private void resumePressed() {
        moneyBtn1.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn2.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn3.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn4.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn5.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        moneyBtn6.setBackgroundResource(R.drawable.money_chose_btn_bg_press);
        setBuntonEnable();
    }

    /**
     * Background and enabled state are switched together so the button's look matches whether taps
     * register; setBuntonEnable below reverses both.
     */
    private void setBuntonUnable() {
        paymentCheck.setBackgroundResource(R.drawable.login_button_bg_dis);
        paymentCheck.setEnabled(false);
    }

    private void setBuntonEnable() {
        paymentCheck.setBackgroundResource(R.drawable.login_button_bg);
        paymentCheck.setEnabled(true);
    }

    /**
     * Needs transactionBatchNum from a successful order; this activity is passed both as the
     * Activity and as the PayCallback that receives the outcome.
     */
    private void pay() {
        payUtil.pay(this, transactionBatchNum, couponId, this, BizTypeEnum.IOT);
    }

    @Override
    public void onInitFailed(PayTypeEnum payType) {
        dismissProgerssDialog();
        setBuntonEnable();
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                setBuntonEnable();
                break;
            case LL:
                Intent intent = new Intent(this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("FROM", "3");
                intent.putExtra("biztype", BizTypeEnum.IOT);
                intent.putExtra("couponId", couponId);
                setBuntonEnable();
                startActivity(intent);
                break;
            case EPAY:
                Intent intentEpay = new Intent(this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype", BizTypeEnum.IOT);
                intentEpay.putExtra("couponId", couponId);
                intentEpay.putExtra("merchantCode", meter.getCompanyCode());
                setBuntonEnable();
                startActivity(intentEpay);
                break;
            case NULL:
                showToast("请先选择支付方式");
                setBuntonEnable();
                break;
        }


    }

    @Override
    public void onOrderSuccess(String payBatchNum) {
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
    public void onPaySuccess(String payBatchNum) {
        GoldUtil.getGoldUtils().setNeedRefresh(true);
        Intent intent = new Intent(this, PaySuccessMeterActivity.class);

        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("payBatchNum", payBatchNum);
        intent.putExtra("biztype", BizTypeEnum.IOT);
        intent.putExtra("FROM", "3");
        startActivityForResult(intent, 1);
        finish();
    }

    @Override
    public void onPayFailed(String msg, String code) {
        setBuntonEnable();
        showToast(msg);
    }


}
