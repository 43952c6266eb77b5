/*
 * Shows the outstanding gas bill for one meter, picked by the "pos" extra from the app's cached
 * meter list, and runs its payment. onCreate fills the header and calls queryBillInfo. A bill with
 * fee records is rendered by showFees, and initPayChannel then creates payUtil and shows the
 * default channel. Child screens return a channel or red envelope to onActivityResult, which
 * updates couponId and payUtil. The pay button calls payConfirm, which posts an order, stores
 * transactionBatchNum and hands off to payUtil.pay. Results come back through the PayCallback
 * methods, which restore the button or open the next screen.
 */
package com.cymevio.igas.activity.seltaza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.App;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.activity.CardBindActivity;
import com.cymevio.igas.activity.ChoosePayActivity;
import com.cymevio.igas.activity.ChooseRedEnvelopeActivity;
import com.cymevio.igas.activity.FillBankCardInfoActivity;
import com.cymevio.igas.activity.MeterManagerActivity;
import com.cymevio.igas.activity.PaySuccessMeterActivity;
import com.cymevio.igas.adapter.AccontMoneyAdapter;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.pojo.BillInfoPojo;
import com.cymevio.igas.pojo.FeeRecordPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.utils.netrequest.RedEnvelopeUtil;
import com.cymevio.igas.utils.view.ListScrollUtil;
import com.cymevio.igas.view.RiseNumberTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every button here and as the PayCallback given to payUtil.pay,
 * so payment outcomes arrive in the on… methods at the end of the class.
 */
public class PayConfirmMecActivity extends BaseActivity implements View.OnClickListener, PayChannelUtil.PayCallback {
    /**
     * The meter's archives code, sent as the only key of the bill query.
     */
    private String userNo;

    /**
     * Index into the application's meter list; -1 means the extra was absent.
     */
    private int pos;

    private MeterInfoPojo meter;
    private RiseNumberTextView balance;
    private TextView archievesCode;
    private TextView name;
    private TextView companyName;
    private ScrollView contentSV;
    private LinearLayout emptyLL;
    private LinearLayout errLL;
    private Button readBtn;
    private TextView topMenuRightTv;
    private ListView billLV;
    private Button paymentCheck;
    private LinearLayout payChannelChange;
    private LinearLayout payRedEnvelopeChange;
    private TextView feeTotalTV;
    private TextView payChannel;
    private TextView payRedEnvelope;

    /**
     * Set from the order response in payConfirm and reused by pay() and by the card-binding,
     * card-info and success screens.
     */
    private String transactionBatchNum;
    /**
     * Total from the loaded bill, shown with a unit suffix and passed to the red envelope picker
     * as "money".
     */
    private String feeTotal;
    private List<RedEnvelopePojo> redEnvelopePojoList;

    /**
     * Id of the selected red envelope; stays null until a picker result or envelope lookup sets
     * it, and is "" when the result had no id.
     */
    private String couponId;
    /**
     * Created only in initPayChannel, which runs after a bill with records loads; it holds the
     * chosen pay type and card details used by pay().
     */
    private PayChannelUtil payUtil;
    private String cardNum;
    private BillInfoPojo billInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm_mec);
        setTitle("欠费查询");

        // Without a valid index there is no meter to show, so the screen closes and returns before
        // anything reads meter.
        pos = getIntent().getIntExtra("pos", -1);
        if (pos == -1) {
            finish();
            showCommonErrToast();
            return;
        }

        // The meter comes from the app-wide cached list at index pos.
        meter = myApplication.getUserRelatedInfo().getMeterInfo().get(pos);
        userNo = meter.getArchivesCode();

        balance = (RiseNumberTextView) findViewById(R.id.balance);
        archievesCode = (TextView) findViewById(R.id.archievesCode);
        name = (TextView) findViewById(R.id.name);
        companyName = (TextView) findViewById(R.id.companyName);
        contentSV = (ScrollView) findViewById(R.id.contentSV);
        emptyLL = (LinearLayout) findViewById(R.id.emptyLL);
        errLL = (LinearLayout) findViewById(R.id.errLL);
        readBtn = (Button) findViewById(R.id.readBtn);
        billLV = (ListView) findViewById(R.id.billLV);

        paymentCheck = (Button) findViewById(R.id.paymentCheck);
        payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);
        payRedEnvelopeChange = (LinearLayout) findViewById(R.id.payRedEnvelopeChange);
        feeTotalTV = (TextView) findViewById(R.id.feeTotalTV);
        payChannel = (TextView) findViewById(R.id.payChannel);
        payRedEnvelope = (TextView) findViewById(R.id.payRedEnvelope);

        topMenuRightTv = (TextView) findViewById(R.id.topMenuRightTv);
        topMenuRightTv.setText("其他燃气表");

        readBtn.setOnClickListener(this);
        paymentCheck.setOnClickListener(this);
        payChannelChange.setOnClickListener(this);
        payRedEnvelopeChange.setOnClickListener(this);

        topMenuRightTv.setOnClickListener(this);
        findViewById(R.id.topMenuLeftTv).setOnClickListener(this);

        archievesCode.setText("户号：" + meter.getArchivesCode());
        // A non-empty nickname takes precedence over the account name.
        if (TextUtils.isEmpty(meter.getNickName())) {
            name.setText(meter.getName());
        } else {
            name.setText(meter.getNickName());
        }

        companyName.setText(meter.getCompanyName());

        // The progress dialog opened here stays up until the bill query fails or the channel
        // lookup that follows success finishes.
        queryBillInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.readBtn:
                Intent intent = new Intent(PayConfirmMecActivity.this, ManualMeterReadingActivity.class);
                intent.putExtra("pos", pos);
                startActivity(intent);
                break;
            case R.id.payChannelChange:
                intent = new Intent(PayConfirmMecActivity.this, ChoosePayActivity.class);
                intent.putExtra("payChannel", payChannel.getText().toString());
                // The current pay type code is sent along, so the chooser gets the active channel
                // as well as its label.
                intent.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent.putExtra("companyCode", meter.getCompanyCode());
                intent.putExtra("bizType", BizTypeEnum.ESLINKIC_MEC.code());
                // Request code 1003 is never checked; onActivityResult switches on the result
                // code, and the chooser's reply is handled as 10001.
                startActivityForResult(intent, 1003);
                break;
            case R.id.payRedEnvelopeChange:
                intent = new Intent(PayConfirmMecActivity.this, ChooseRedEnvelopeActivity.class);
                intent.putExtra("money", feeTotal);
                // Request code 0 is likewise ignored; the envelope picker's result arrives as
                // result code 10000.
                startActivityForResult(intent, 0);
                break;
            case R.id.topMenuLeftTv:
                finish();
                break;
            case R.id.topMenuRightTv:
                startActivity(new Intent(PayConfirmMecActivity.this, MeterManagerActivity.class));
                break;
            case R.id.paymentCheck:
                payConfirm();
                break;
        }
    }

    /**
     * Posts userNo and leads to one of three layouts: bill content, empty state or error state.
     */
    private void queryBillInfo(){
        showProgressDialog(getString(R.string.common_loading));
        HttpUtil.post("/esmeter/queryBillInfo", new HashMap<String, Object>(){{
            put("userNo", userNo);
        }}, BillInfoPojo.class, new HttpUtil.HttpObjectCallBack() {
            @Override
            public void onSuccess(Object response) {
                billInfo = (BillInfoPojo) response;

                List<FeeRecordPojo> list = billInfo.getFeeRecordList();
                // A response with no fee records is shown as an error, not as the empty state. The
                // dialog is dismissed here because initPayChannel, which would close it, is
                // skipped.
                if (list == null || list.size() == 0){
                    dismissProgerssDialog();
                    showErrView();
                }else {
                    // The dialog is left open here; each of initPayChannel's callbacks dismisses
                    // it.
                    showFees(billInfo);
                    initPayChannel();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                dismissProgerssDialog();
                // Only failure code "0401" means there is nothing to pay; every other failure code
                // shows the error layout.
                if (code.equals("0401")){
                    showEmptyView();
                }else {
                    showErrView();
                }
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showErrView();
            }
        });
    }

    /**
     * Each show method sets all three containers, so exactly one of content, empty and error is
     * visible.
     */
    private void showFees(BillInfoPojo billInfo) {
        contentSV.setVisibility(View.VISIBLE);
        emptyLL.setVisibility(View.GONE);
        errLL.setVisibility(View.GONE);

        feeTotal = billInfo.getFeesTotal();
        feeTotalTV.setText(feeTotal.concat("元"));
        List<FeeRecordPojo> list = billInfo.getFeeRecordList();

        AccontMoneyAdapter accontMoneyAdapter = new AccontMoneyAdapter(this, list);
        billLV.setAdapter(accontMoneyAdapter);
        // Called after the adapter is attached so the helper can measure the rows the list will
        // hold.
        ListScrollUtil.setListViewHeightBasedOnChildren(billLV);
    }

    private void showEmptyView() {
        contentSV.setVisibility(View.GONE);
        emptyLL.setVisibility(View.VISIBLE);
        errLL.setVisibility(View.GONE);
    }

    private void showErrView() {
        contentSV.setVisibility(View.GONE);
        emptyLL.setVisibility(View.GONE);
        errLL.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty Bundle stands in when no data came back, so the lookups below return null or
        // false instead of failing on a null intent.
        Bundle bundle = new Bundle();
        if(data!=null){
            bundle = data.getExtras();
        }
        switch (resultCode) {
            case 10000:
                // A missing amount shows "0元"; for example redPackAMT 5 shows "5元".
                payRedEnvelope.setText(bundle.get("redPackAMT") == null ? "0元" : bundle.get("redPackAMT")
                        .toString() + "元");
                payRedEnvelope.setTextColor(ContextCompat.getColor(PayConfirmMecActivity.this, R.color.red200));
                couponId = (String) (bundle.get("redPackId") == null ? "" : bundle.get("redPackId").toString());
                break;

            case 10001://选择支付方式
                // True when the chooser returned a bank card. An LL card is configured with the
                // whole bundle, and any other card code is treated as EPAY.
                boolean isChoose = bundle.getBoolean("isChildCode");
                if(isChoose){
                    payUtil.setHasCard(true);
                    PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bundle.getString("payChannelCode"));
                    if(payTypeEnum == PayTypeEnum.LL){
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bundle);
                        String cardNum = (String) (bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString());
                        String bankName = (String) (bundle.get("bankName") == null ? "" : bundle.get("bankName").toString());
                        String cardType = (String) (bundle.get("cardType") == null ? "" : bundle.get("cardType").toString());

                        // The label needs the last four digits; for example "6222021234567890"
                        // gives "7890". A shorter value stops here with a toast, but the pay type
                        // set just above stays in effect.
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            return;
                        }
                        String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
                        switch (cardType) {
                            case "2"://储蓄卡
                                // LL labels include the bank name; the EPAY branch below shows
                                // only the tail digits.
                                payChannel.setText(bankName + "(" + cardNumTmp + ")" + "借记卡");
                                break;
                            case "3"://信用卡
                                payChannel.setText(bankName + "(" + cardNumTmp + ")" + "信用卡");
                                break;
                            default://类型无法识别
                                payChannel.setText(bankName + "(" + cardNumTmp + ")" + "未知");
                                break;
                        }
                    }else{
                        payUtil.setPayType(PayTypeEnum.EPAY);
                        // Unlike the LL branch, this assigns the field cardNum and passes it to
                        // payUtil before its length is checked.
                        cardNum = (String) (bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString());
                        payUtil.setCardNum(cardNum);
                        String bankName = (String) (bundle.get("bankName") == null ? "" : bundle.get("bankName").toString());
                        String cardType = (String) (bundle.get("cardType") == null ? "" : bundle.get("cardType").toString());

                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                            return;
                        }
                        String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
                        switch (cardType) {
                            case "2"://储蓄卡
                                payChannel.setText("(尾号" + cardNumTmp + ")" + "借记卡");
                                break;
                            case "3"://信用卡
                                payChannel.setText("(尾号" + cardNumTmp + ")" + "信用卡");
                                break;
                            default://类型无法识别
                                payChannel.setText("(尾号" + cardNumTmp + ")" + "未知");
                                break;
                        }
                    }
                }else {
                    // A non-card channel is set by its raw code string. The label falls back to
                    // "微信支付" when the chooser sent no display name.
                    String payChannelCode = bundle.getString("payChannelCode");
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);
                    payChannel.setText(bundle.get("payChannel") == null ? "微信支付" : bundle.getString("payChannel"));
                }
                break;
        }
    }

    /**
     * 获取支付渠道信息
     */
    private void initPayChannel() {
        // Builds a new PayChannelUtil on every call. On failure or exception only the dialog is
        // closed, so the channel label keeps whatever text it already had.
        String userId = myApplication.getUserRelatedInfo().getUserId();
        String companyCode = meter.getCompanyCode();
        payUtil = new PayChannelUtil();
        payUtil.getPayChannel(userId, companyCode, BizTypeEnum.ESLINKIC_MEC, new PayChannelUtil.PayChannelCallback() {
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

    /**
     * 获取可用的红包
     */
    private void getUseFullRedEnvelope() {
        // Asks for this phone number's red envelopes with status "2". Only responseCode "100000"
        // counts as success; any other code shows a generic error dialog and leaves the label
        // unchanged.
        Map<String, String> property = new HashMap<>();
        property.put("userMobile", myApplication.getUserRelatedInfo().getPhone());
        property.put("redPackStatus", "2");// 2:可用红包
        HttpUtil.post("redpack/queryRedPack", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgerssDialog();
                String responseCode = response.getString("responseCode");
                if ("100000".equals(responseCode)) {
                    redEnvelopePojoList = JSON.parseArray(response.get("result").toString(),
                            RedEnvelopePojo.class);
                    // An empty or absent list shows the no-envelope text in grey and keeps the
                    // current couponId.
                    if (redEnvelopePojoList == null || redEnvelopePojoList.size() == 0) {
                        payRedEnvelope.setText("暂无可用红包");
                        payRedEnvelope.setTextColor(ContextCompat.getColor(PayConfirmMecActivity.this, R.color.white800));
                        return;
                    }
                    // RedEnvelopeUtil chooses one envelope from the list against feeTotal. If none
                    // is chosen, or it has no amount, couponId is cleared to "" so no coupon goes
                    // with the payment.
                    RedEnvelopePojo redEnvelopePojo = RedEnvelopeUtil.getTruthRedEnvelope(redEnvelopePojoList, feeTotal);
                    if (redEnvelopePojo == null || redEnvelopePojo.getRedPackAMT() == null) {
                        payRedEnvelope.setText("暂无可用红包");
                        couponId = "";
                        payRedEnvelope.setTextColor(ContextCompat.getColor(PayConfirmMecActivity.this, R.color.white800));
                    } else {
                        couponId = redEnvelopePojo.getRedPackId();
                        payRedEnvelope.setText(redEnvelopePojo.getRedPackAMT() + "元");
                        payRedEnvelope.setTextColor(ContextCompat.getColor(PayConfirmMecActivity.this, R.color.red200));
                    }
                } else {
                    showCommonErrDialog();
                }
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    private void payConfirm(){
        // Every fee id is followed by a comma, so ids 11 and 12 become "11,12,"; 50 is only the
        // starting capacity.
        StringBuilder feeIdsBuf = new StringBuilder(50);
        for(FeeRecordPojo feeRecordPojo : billInfo.getFeeRecordList()) {
            feeIdsBuf.append(feeRecordPojo.getFeeId()).append(",");
        }

        Map<String,String> property = new HashMap<>();
        property.put("userNo", billInfo.getUserNo());
        property.put("userTypeNo", billInfo.getUserTypeNo());
        property.put("organizationNo", billInfo.getOrganizationNo());
        property.put("accountBalance", billInfo.getAccountBalance());
        // payMoney is the full fee total; the red envelope is applied later through couponId in
        // setEpayInfo and pay, not subtracted here.
        property.put("payMoney", billInfo.getFeesTotal());
        property.put("feeIdCount", billInfo.getFeeRecordCount());
        property.put("feeIds", feeIdsBuf.toString());
        property.put("companyCode", meter.getCompanyCode());
        property.put("appMeterId", meter.getAppMeterId());
        property.put("businessCode", BizTypeEnum.ESLINKIC_MEC.code());
        property.put("userId", App.getInstance().getUserRelatedInfo().getUserId());
        // subOrgCode is sent with the same value as organizationNo.
        property.put("subOrgCode", billInfo.getOrganizationNo());

        showProgressDialog("正在提交申请");
        // Disabled so a second tap cannot post another order while this one is pending. Each
        // failure path below, and the order and init callbacks, turn it back on.
        setBuntonUnable();
        HttpUtil.post("transaction/seltazaBillOrder", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgerssDialog();
                // A missing responseCode becomes "" and so takes the failure branch.
                String responseCode = response.get("responseCode") == null ? "" : response.get("responseCode").toString();

                if ("100000".equals(responseCode)) {
                    // Sets a shared flag to refresh orders, since a new order now exists.
                    GoldUtil.getGoldUtils().setIsNeedRefreshOrders(true);
                    JSONObject json = (JSONObject) response.get("result");
                    transactionBatchNum = json.get("transactionBatchNum") == null ? "" : json.get("transactionBatchNum").toString();
                    // The "3" here is the same value the EPAY and success screens receive as the
                    // "FROM" extra.
                    payUtil.setEpayInfo(couponId, meter.getCompanyCode(), transactionBatchNum, BizTypeEnum.ESLINKIC_MEC, "3");
                    showProgressDialog("正在下单");
                    // pay() uses the transactionBatchNum stored just above; the new dialog stays
                    // until an order or init callback closes it.
                    pay();
                } else {
                    showAlertSingleDialog(response.getString("message"), false);
                    setBuntonEnable();
                }
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
                setBuntonEnable();
            }
        });
    }

    /**
     * 开始支付
     */
    private void pay() {
        // This activity is passed both as the context and as the callback that receives the order
        // and payment results.
        payUtil.pay(this,transactionBatchNum, couponId, this, BizTypeEnum.ESLINKIC_MEC);
    }

    @Override
    public void onInitFailed(PayTypeEnum payType) {
        dismissProgerssDialog();
        setBuntonEnable();
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                break;

            case LL:
                Intent intent = new Intent(PayConfirmMecActivity.this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("biztype",BizTypeEnum.ESLINKIC_MEC);
                intent.putExtra("couponId",couponId);
                startActivity(intent);

                break;
            case EPAY:
                Intent intentEpay = new Intent(PayConfirmMecActivity.this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype",BizTypeEnum.ESLINKIC_MEC);
                intentEpay.putExtra("couponId",couponId);
                intentEpay.putExtra("merchantCode",meter.getCompanyCode());
                setBuntonEnable();
                startActivity(intentEpay);
                break;

            default:
                break;
        }
    }

    @Override
    public void onOrderSuccess(String payBatchNum) {
        setBuntonEnable();
        dismissProgerssDialog();
    }

    @Override
    public void onOrderFailed(String msg) {
        dismissProgerssDialog();
        showAlertSingleDialog(msg, false);
        setBuntonEnable();
    }

    @Override
    public void onOrderException(Exception exp) {
        dismissProgerssDialog();
        showCommonErrToast();
        setBuntonEnable();
    }

    @Override
    public void onPaySuccess(String payBatchNum) {
        GoldUtil.getGoldUtils().setNeedRefresh(true);

        Intent intent = new Intent(this, PaySuccessMeterActivity.class);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("payBatchNum", payBatchNum);
        intent.putExtra("biztype", BizTypeEnum.ESLINKIC_MEC);
        intent.putExtra("FROM", "3");
        startActivityForResult(intent, 1);
        finish();
    }

    @Override
    public void onPayFailed(String msg, String code) {
        showToast(msg);
        setBuntonEnable();
    }

    //提交等待,按钮不可点击
    private void setBuntonUnable() {
        // The background changes together with the enabled state so the button looks disabled
        // while a submission is pending.
        paymentCheck.setBackgroundResource(R.drawable.login_button_bg_dis);
        paymentCheck.setEnabled(false);
    }

    //提交完成,按钮可点击
    private void setBuntonEnable() {
        paymentCheck.setBackgroundResource(R.drawable.login_button_bg);
        paymentCheck.setEnabled(true);
    }
}
