/*
 * Shows the gas bill owed on one mechanical meter and takes the user through paying it. The meter
 * comes from the user's stored meter list at the index passed in the "pos" extra, and
 * queryBillInfo starts the flow. The presenter answers through setBillInfo, which shows the fees
 * and loads the pay channel into payUtil. The pay button asks the presenter to create an order,
 * and order() then starts payment. PayChannelUtil reports back through the PayCallback methods,
 * which re-enable the button. Choices made on the red-packet and pay-method screens arrive through
 * onActivityResult and update couponId and payUtil.
 */
package com.cymevio.igas.mvp.seltaza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.activity.BasePhotoCropActivity;
import com.cymevio.igas.adapter.AccontMoneyAdapter;
import com.cymevio.igas.data.model.BillInfo;
import com.cymevio.igas.data.model.FeeRecord;
import com.cymevio.igas.enums.BizTypeEnum;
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
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.utils.view.ListScrollUtil;
import com.cymevio.igas.view.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the view for PayConfirmMecPresenter, the click listener for every tappable control and
 * the callback for PayChannelUtil.
 */
public class PayConfirmMecActivity extends BasePhotoCropActivity implements PayConfirmMecPresenter.View, View.OnClickListener, PayChannelUtil.PayCallback {

    /**
     * Filled by the Dagger component in onCreate, so it is null before that call.
     */
    @Inject
    public PayConfirmMecPresenter payConfirmMecPresenter;
    @Inject
    public PaySuccessPresenter paySuccessPresenter;

    private TextView archievesCode;
    private TextView name;
    private TextView companyName;
    private TextView address;
    private ScrollView contentSV;
    private LinearLayout emptyLL;
    private LinearLayout errLL;
    private ImageView logo;
    private Button readBtn;
    private ListView billLV;
    private Button paymentCheck;
    private LinearLayout payChannelChange;
    private TextView payChannel;
    private LinearLayout payRedEnvelopeChange;
    private TextView payRedEnvelope;
    private TextView feeTotalTV;
    private TextView topMenuRightTv;
    private TextView nickName;
    private RelativeLayout topMenuLeftRL;

    /**
     * Set by setBillInfo; the pay-button click reads its fee records and ids, so it must be loaded
     * before paying.
     */
    private BillInfo billInfo;
    /**
     * Created only in initPayChannel after a non-empty bill arrives; the pay-channel click,
     * onActivityResult and order() all use it.
     */
    private PayChannelUtil payUtil;
    private MeterInfoPojo meter;
    /**
     * Set only on the EPAY branch of onActivityResult, where it holds the full card number passed
     * to payUtil.
     */
    private String cardNum;//快捷取前端返回的快捷银行卡
    /**
     * Stays empty until a red packet is chosen; it goes into the order's pay call and the
     * card-binding screens.
     */
    private String couponId = "";
    /**
     * Comes from the presenter through order() and ties payment, card binding and the status query
     * to one order.
     */
    private String transactionBatchNum;
    private String feeTotal;
    private String userNo;

    /**
     * Index of the meter in the user's meter list; -1 means the extra was missing.
     */
    private int pos;

    DialogUtil dialogUtil = new DialogUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm_mec);
        // Injection has to come before register, which receives the injected presenter.
        DaggerPayConfirmMecComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .payConfirmMecPresenterModule(new PayConfirmMecPresenterModule(this))
                .paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(PayConfirmMecActivity.this)))
                .build()
                .inject(this);
        register(payConfirmMecPresenter);
        findView();
        // initData must run before initView and the query, because both read the meter it loads.
        initData();
        // With no meter index, initData has already finished the activity, so the view setup and
        // bill query are skipped.
        if (pos == -1) {
            return;
        }
        initView();
        payConfirmMecPresenter.queryBillInfo(userNo, meter.getCompanyCode());
    }

    private void findView() {
        archievesCode = (TextView) findViewById(R.id.archievesCode);
        name = (TextView) findViewById(R.id.name);
        companyName = (TextView) findViewById(R.id.companyName);
        address = (TextView) findViewById(R.id.address);
        contentSV = (ScrollView) findViewById(R.id.contentSV);
        emptyLL = (LinearLayout) findViewById(R.id.emptyLL);
        errLL = (LinearLayout) findViewById(R.id.errLL);
        logo = (ImageView) findViewById(R.id.logo);
        readBtn = (Button) findViewById(R.id.readBtn);
        billLV = (ListView) findViewById(R.id.billLV);
        paymentCheck = (Button) findViewById(R.id.paymentCheck);
        payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);
        payRedEnvelopeChange = (LinearLayout) findViewById(R.id.payRedEnvelopeChange);
        feeTotalTV = (TextView) findViewById(R.id.feeTotalTV);
        payChannel = (TextView) findViewById(R.id.payChannel);
        payRedEnvelope = (TextView) findViewById(R.id.payRedEnvelope);
        topMenuRightTv = (TextView) findViewById(R.id.topMenuRightTv);
        nickName = (TextView) findViewById(R.id.nickName);
        topMenuLeftRL = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
    }

    private void initView() {
        setTitle(getString(R.string.debtQuery));
        topMenuRightTv.setText("其他燃气表");
        readBtn.setOnClickListener(this);
        paymentCheck.setOnClickListener(this);
        payChannelChange.setOnClickListener(this);
        payRedEnvelopeChange.setOnClickListener(this);
        topMenuRightTv.setOnClickListener(this);
        topMenuLeftRL.setOnClickListener(this);
        archievesCode.setText(meter.getArchivesCode());
        name.setText(meter.getName());

        archievesCode.setText(meter.getArchivesCode());
        String nameTmp = meter.getName();
        if (!TextUtils.isEmpty(nameTmp)) {
            // Masks the first character of the holder's name, so "Abc" is shown as "*bc"; an empty
            // or null name is left as it is.
            nameTmp = "*" + nameTmp.substring(1, nameTmp.length());
        }
        name.setText(nameTmp);

        // The header shows the nickname when there is one and falls back to the unmasked name
        // otherwise.
        if(TextUtils.isEmpty(meter.getNickName())){
            nickName.setText(meter.getName());
        }else{
            nickName.setText(meter.getNickName());
        }
        companyName.setText(meter.getCompanyName());
        address.setText(meter.getAddress());
        logo.setImageResource(R.mipmap.mechanical_meter);
    }

    private void initData() {
        pos = getIntent().getIntExtra("pos", -1);
        if (pos == -1) {
            // finish() does not return, so the method returns here itself and skips the lookup
            // below.
            finish();
            showCommonErrorToast();
            return;
        }
        // The meter is looked up by position in the current user's meter list, so pos has to be a
        // valid index into it.
        meter = IGasApplication.getInstance().getUserRepository().getUser().getMeterInfo().get(pos);
        // The archives code doubles as the user number for the bill query.
        userNo = meter.getArchivesCode();
    }


    private void showFees(BillInfo billInfo) {
        contentSV.setVisibility(View.VISIBLE);
        emptyLL.setVisibility(View.GONE);
        errLL.setVisibility(View.GONE);
        // Stores the total and shows it with the yuan suffix, so "35.20" becomes "35.20元".
        feeTotal = billInfo.getFeesTotal();
        feeTotalTV.setText(feeTotal.concat("元"));
        List<FeeRecord> list = billInfo.getFeeRecordList();
        AccontMoneyAdapter accontMoneyAdapter = new AccontMoneyAdapter(this, list);
        billLV.setAdapter(accontMoneyAdapter);
        ListScrollUtil.setListViewHeightBasedOnChildren(billLV);
    }

    @Override
    public void showEmptyView() {
        contentSV.setVisibility(View.GONE);
        emptyLL.setVisibility(View.VISIBLE);
        errLL.setVisibility(View.GONE);
    }

    @Override
    public void showErrView() {
        contentSV.setVisibility(View.GONE);
        emptyLL.setVisibility(View.GONE);
        errLL.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the resultCode, not the requestCode, to tell the red-packet picker (10000) from the
     * pay-method picker (10001); any other code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle = data.getExtras();
        }
        switch (resultCode) {
            case 10000://红包选中
                // A missing amount is shown as "0元". The red colour marks that a packet is
                // applied.
                payRedEnvelope.setText((bundle.get("redPackAMT") == null) ? "0元" : bundle.get("redPackAMT").toString() + "元");
                payRedEnvelope.setTextColor(ContextCompat.getColor(PayConfirmMecActivity.this, R.color.red200));
                couponId = (bundle.get("redPackId") == null) ? "" : bundle.get("redPackId").toString();
                break;
            case 10001://支付方式
                // isChildCode marks a card-based channel, which is LL or otherwise treated as
                // EPAY. Other channels are set from their code with no card.
                if (bundle.getBoolean("isChildCode")) {
                    payUtil.setHasCard(true);
                    PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bundle.getString("payChannelCode"));
                    if (payTypeEnum == PayTypeEnum.LL) {
                        //连连
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bundle);
                        // This is a local variable, so on the LL branch the cardNum field and
                        // payUtil's card number are left alone.
                        String cardNum = (bundle.get("cardNum") == null) ? "" : bundle.get("cardNum").toString();//尾号
                        String bankName = (bundle.get("bankName") == null) ? "" : bundle.get("bankName").toString();//银行名
                        String cardType = (bundle.get("cardType") == null) ? "" : bundle.get("cardType").toString();
                        // Only the last four digits are shown, so "6222001234" gives "1234". A
                        // number shorter than four digits shows a busy toast and leaves the label
                        // unchanged, though the pay type and LianLian info are already set.
                        if (cardNum != null && cardNum.length() >= 4) {
                            cardNum = cardNum.substring(cardNum.length() - 4, cardNum.length());
                        } else {
                            showToast("系统繁忙请稍后再试");
                            break;
                        }
                        // Card type "2" gets the debit-card label and "3" the credit-card label;
                        // any other value gets the unknown label.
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
                        //EPAY
                        payUtil.setPayType(PayTypeEnum.EPAY);
                        // Unlike the LL branch, this writes the field and passes the full number
                        // to payUtil before its length is checked.
                        cardNum = (bundle.get("cardNum") == null) ? "" : bundle.get("cardNum").toString();//尾号
                        payUtil.setCardNum(cardNum);
                        String bankName = (bundle.get("bankName") == null) ? "" : bundle.get("bankName").toString();//银行名
                        String cardType = (bundle.get("cardType") == null) ? "" : bundle.get("cardType").toString();
                        String cardNumTmp;
                        if (cardNum != null && cardNum.length() >= 4) {
                            cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
                        } else {
                            showToast("系统繁忙请稍后再试");
                            break;
                        }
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
                    String payChannelCode = bundle.getString("payChannelCode");
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);
                    // Without a "payChannel" extra, the label falls back to the WeChat Pay text.
                    payChannel.setText((bundle.get("payChannel") == null) ? "微信支付" : bundle.getString("payChannel"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every callback dismisses the waiting dialog, which setBillInfo leaves open on success. Only
     * success changes the channel label.
     */
    private void initPayChannel() {
        String companyCode = meter.getCompanyCode();
        payUtil = new PayChannelUtil();
        payUtil.getPayChannel(IGasApplication.getInstance().getUserRepository().getUser().getUserId(), companyCode, BizTypeEnum.ESLINKIC_MEC, new PayChannelUtil.PayChannelCallback() {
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

    private void pay() {
        payUtil.pay(this, transactionBatchNum, couponId, this, BizTypeEnum.ESLINKIC_MEC);
    }

    /**
     * Called when payUtil cannot start the chosen channel. WFT means WeChat is missing, LL and
     * EPAY send the user to card binding or card entry with the order data, and NULL means no
     * method was chosen. The button is re-enabled first in all cases.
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
                Intent intent = new Intent(PayConfirmMecActivity.this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("biztype", BizTypeEnum.ESLINKIC_MEC);//易联
                intent.putExtra("couponId", couponId);
                startActivity(intent);
                break;
            case EPAY:
                Intent intentEpay = new Intent(PayConfirmMecActivity.this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                // "3" is the same source marker that order() passes to setEpayInfo for this bill
                // type.
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype", BizTypeEnum.ESLINKIC_MEC);
                intentEpay.putExtra("couponId", couponId);
                intentEpay.putExtra("merchantCode", meter.getCompanyCode());
                setBuntonEnable();
                startActivity(intentEpay);
                break;
            case NULL:
                showToast("请先选择支付方式");
                setBuntonEnable();
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderSuccess(String payBatchNum) {
        setBuntonEnable();
        dismissWaiting();
    }

    @Override
    public void onOrderFailed(String msg) {
        dismissWaiting();
        dialogUtil.showAlertSingleDialog(this, msg);
        setBuntonEnable();
    }

    @Override
    public void onOrderException(Exception exp) {
        dismissWaiting();
        showCommonErrorToast();
        setBuntonEnable();
    }

    /**
     * Payment success refreshes the home screen and then asks the pay-success presenter for the
     * order and payment status, using both batch numbers.
     */
    @Override
    public void onPaySuccess(String payBatchNum) {
        EventBus.getDefault().post(new HomeRefreshEvent(true));//通知首页刷新
        //查询支付结果
        paySuccessPresenter.getTransactionAndPayStatus(BizTypeEnum.ESLINKIC_MEC, payBatchNum, transactionBatchNum);
    }

    @Override
    public void onPayFailed(String msg, String code) {
        showToast(msg);
        setBuntonEnable();
    }

    @Override
    public void setBuntonUnable() {
        paymentCheck.setBackgroundResource(R.drawable.bg_login_button_dis);
        paymentCheck.setEnabled(false);
    }

    @Override
    public void setBuntonEnable() {
        paymentCheck.setBackgroundResource(R.drawable.bg_login_button);
        paymentCheck.setEnabled(true);
    }

    /**
     * Left empty because the presenter is supplied by Dagger injection.
     */
    @Override
    public void setPresenter(PayConfirmMecPresenter presenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.readBtn://抄表
                // Meter reading gets the same pos, so the next screen can look up the same meter.
                Intent intent = new Intent(this, ManualMeterReadingActivity.class);
                intent.putExtra("pos", pos);
                startActivity(intent);
                break;
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.topMenuRightTv:
                startActivity(new Intent(this, MeterManagerActivity.class));
                break;
            case R.id.payChannelChange:
                Intent intent1 = new Intent(this, ChoosePayActivity.class);
                intent1.putExtra("payChannel", payChannel.getText().toString());
                // The current pay type is passed so the chooser can preselect it; payUtil must
                // already exist from initPayChannel.
                intent1.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent1.putExtra("companyCode", meter.getCompanyCode());
                intent1.putExtra("bizType", BizTypeEnum.ESLINKIC_MEC.code());
                // Results come back through onActivityResult, which uses the result code rather
                // than this 1003 request code.
                startActivityForResult(intent1, 1003);
                break;
            case R.id.paymentCheck:
                StringBuilder feeIdsBuf = new StringBuilder(50);

                // Joins every fee id with a trailing comma, so ids 11 and 12 give "11,12,". All
                // listed fees are paid together.
                for (FeeRecord feeRecord : billInfo.getFeeRecordList()) {
                    feeIdsBuf.append(feeRecord.getFeeId()).append(",");
                }
                // The presenter creates the order, and on success it calls order() with the new
                // transaction batch number.
                payConfirmMecPresenter.seltazaBillOrder(billInfo.getUserNo(), billInfo.getUserTypeNo(), billInfo.getOrganizationNo(), billInfo.getAccountBalance(), billInfo.getFeesTotal(),
                        billInfo.getFeeRecordCount(), feeIdsBuf.toString(), meter.getCompanyCode(), BizTypeEnum.ESLINKIC_MEC.code(), meter.getAppMeterId(), billInfo.getOrganizationNo());
                break;
            default:
                break;
        }
    }

    @Override
    public void setBillInfo(BillInfo billInfo) {
        this.billInfo = billInfo;
        List<FeeRecord> list = billInfo.getFeeRecordList();
        // A bill with a null or empty fee list shows the error view, not the empty view.
        if (list == null || list.size() == 0) {
            dismissWaiting();
            showErrView();
        } else {
            showFees(billInfo);
            //获取支付方式
            initPayChannel();
        }
    }

    /**
     * Posts an order-list refresh, stores the batch number for the pay callbacks, loads the EPAY
     * data into payUtil and then starts payment.
     */
    @Override
    public void order(String transactionBatchNum) {
        EventBus.getDefault().post(new OrderRefreshEvent(true));//通知订单列表刷新
        this.transactionBatchNum = transactionBatchNum;
        payUtil.setEpayInfo(couponId, meter.getCompanyCode(), transactionBatchNum, BizTypeEnum.ESLINKIC_MEC, "3");
        pay();
    }
}
