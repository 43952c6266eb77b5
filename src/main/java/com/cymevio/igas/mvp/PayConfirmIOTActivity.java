/*
 * Shows the recharge screen for one meter picked by list index, loads its balance, pay channel and
 * ladder prices, and runs the recharge. onCreate reads the index, takes the meter from the
 * presenter's user, binds views and calls initData, which requests the pay channel and then the
 * meter detail; results come back through the PayConfirmIOTPresenter.View callbacks. Paying is a
 * fixed chain: PayConfirm checks the amount and asks the presenter to re-verify, the payConfirm
 * callback places the gas order, onBuyGasOrderSuccess stores the batch number and calls pay, and
 * PayChannelUtil answers through the PayCallback methods. Pay channel and red packet choices come
 * back through onActivityResult and update payUtil and couponId, which pay and onInitFailed read
 * later.
 */
package com.cymevio.igas.mvp;

import android.content.Context;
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

import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.IOTLadderPriceList;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.event.OrderRefreshEvent;
import com.cymevio.igas.pojo.IotDetailInfoPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.view.RiseNumberTextView;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.cymevio.igas.view.popupwindow.ShowPricePopupWindow;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 物联网表详情
 */
public class PayConfirmIOTActivity extends TitleMVPBaseActivity
        implements View.OnClickListener, PayChannelUtil.PayCallback, PayConfirmIOTPresenter.View {

    //标题
    private TextView top_menu_right_tv;
    private RelativeLayout top_menu_left_tv;
    //缴费
    private RiseNumberTextView balance;
    private TextView archievesCode;
    private TextView name;
    private TextView nickName;
    private TextView companyName;
    private TextView address;

    /**
     * Label of the current pay channel; its text is also sent to ChoosePayActivity when the user
     * switches channel.
     */
    private TextView payChannel;

    private LinearLayout payChannelChange;

    private LinearLayout paymentCheck;

    private Button moneyBtn1;
    private Button moneyBtn2;
    private Button moneyBtn3;
    private Button moneyBtn4;
    private Button moneyBtn5;
    private Button moneyBtn6;
    private ImageView logoIv;
    private InputMethodManager manager;
    /**
     * Window token of the amount field, taken once in onCreate. Every hideSoftInputFromWindow call
     * in this class uses it, so it stays null if no view had focus at that moment.
     */
    private IBinder iBinder;
    private EditText inputMoneyEt;
    private Intent intent;
    private ShowPricePopupWindow showPricePopupWindow;

    @Inject
    public PayConfirmIOTPresenter presenter;

    /**
     * Created in initData; it holds the pay type and card details chosen in onActivityResult and
     * performs the payment in pay().
     */
    private PayChannelUtil payUtil;
    /**
     * Index into the user's meter list, taken from the "pos" extra; -1 when the extra is absent.
     */
    int pos;
    private MeterInfoPojo meter;
    /**
     * Written only in the EPAY branch of onActivityResult; the LL branch uses a local variable of
     * the same name instead.
     */
    private String cardNum;//卡号
    private LinearLayout payRedEnvelopeChange;
    private TextView payRedEnvelope;//红包
    /**
     * First element of the last non-empty meter detail result; it feeds the current price and
     * cycle volume in the ladder price popup.
     */
    private IotDetailInfoPojo meterInfoDetailPojo;
    /**
     * Set by onBuyGasOrderSuccess, with null stored as ""; pay(), onInitFailed and onPaySuccess
     * read it.
     */
    private String transactionBatchNum;
    /**
     * Set from a red packet result (code 10000); it stays null until one is chosen and is passed
     * as is to pay() and to the card screens.
     */
    private String couponId;
    private ImageView ladderPriceIv;

    /**
     * Used after a successful payment to query the final transaction and pay status.
     */
    @Inject
    public PaySuccessPresenter paySuccessPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payconfirm_iot);
        setTitle(getString(R.string.gasPayConfirm));

        // Both presenters are built from the application's repositories component; the pay-success
        // presenter gets a PaySuccessView wrapping this activity. Injection has to run before
        // register and before presenter.getUser below.
        DaggerPayConfirmIOTComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance()
                        .getRepositoriesComponent())
                .payConfirmIOTPresenterModule(new PayConfirmIOTPresenterModule(this))
                .paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this)))
                .build()
                .inject(this);

        register(presenter);
        register(paySuccessPresenter);
        intent = getIntent();
        pos = intent.getIntExtra("pos", -1);

        
        // A missing index only shows a toast here; the amount field is still bound, and the method
        // returns further down, leaving the rest of the screen unbound.
        if(pos==-1){
            showToast("程序异常");
        }
        inputMoneyEt = (EditText) findViewById(R.id.inputMoneyEt);
        // Focus is requested so getCurrentFocus returns the field and its window token can be
        // kept; if there is no focused view, the catch leaves iBinder null.
        inputMoneyEt.requestFocus();
        try {
            iBinder = getCurrentFocus().getWindowToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pos == -1) {
            return;
        }
        // pos must be a valid index into the user's meter list; the chosen meter drives every
        // later request and order.
        meter = presenter.getUser().getMeterInfo().get(pos);

        top_menu_right_tv = (TextView) findViewById(R.id.topMenuRightTv);
        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftRL);

        payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);
        balance = (RiseNumberTextView) findViewById(R.id.balance);
        archievesCode = (TextView) findViewById(R.id.archievesCode);

        name = (TextView) findViewById(R.id.name);
        nickName = (TextView) findViewById(R.id.nickName);
        companyName = (TextView) findViewById(R.id.companyName);
        address = (TextView) findViewById(R.id.address);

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

        logoIv.setImageResource(R.mipmap.things_icon);
        manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is cleared again once the token has been captured.
        inputMoneyEt.clearFocus();
        top_menu_right_tv.setText("其他燃气表");

        archievesCode.setText(meter.getArchivesCode());
        // The first character is replaced by a star, e.g. "Alice" becomes "*lice" and a one-letter
        // name "A" becomes "*".
        String nameTmp = meter.getName();
        if (!TextUtils.isEmpty(nameTmp))
            nameTmp = "*" + nameTmp.substring(1, nameTmp.length());
        name.setText(nameTmp);
        // With no nickname, the full unmasked name is shown in the nickname view.
        if (TextUtils.isEmpty(meter.getNickName())) {
            nickName.setText(meter.getName());
        } else {
            nickName.setText(meter.getNickName());
        }
        companyName.setText(meter.getCompanyName());
        address.setText(meter.getAddress());

        top_menu_left_tv.setOnClickListener(this);
        top_menu_right_tv.setOnClickListener(this);
        payChannelChange.setOnClickListener(this);

        // initData runs before the watcher is added, so its work does not trigger setButonEnable.
        initData();
        // Any edit to the amount re-enables the pay button, undoing an earlier setBuntonUnable.
        inputMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
                setButonEnable();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The answer comes back through onGetIotMetersSuccess or onGetIotMetersFail.
     */
    private void getMeterDetail() {

        showWaiting();
        presenter.getIotMeters(meter.getAppMeterId());
    }

    /**
     * Looked up by archives code; the answer comes back through onGetIotLadderPrice, which opens
     * the price popup.
     */
    private void getLadderPrice() {
        showWaiting();
        presenter.getIotLadderPrice(meter.getArchivesCode());
    }

    //点击界面任意位置时收起软键盘
    @NonNull
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN hides the keyboard, so it happens once per touch gesture; the event is
        // still passed to super so views get the touch as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null)
                hideSoftInput(v.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wires the preset amount buttons, the pay button and the ladder price icon, then asks for the
     * pay channel with the logged-in user id and the meter's company code. Every channel callback
     * dismisses the waiting view, but only success sets the label, so after a failure the label
     * keeps its layout text. The meter detail is requested last.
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

        String userId = IGasApplication.getInstance().getUserRepository().getUser().getUserId();
        String companyCode = meter.getCompanyCode() ;

        payUtil = new PayChannelUtil();
        showWaiting();
        payUtil.getPayChannel(userId,  companyCode, BizTypeEnum.IOT, new PayChannelUtil.PayChannelCallback() {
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

        getMeterDetail();
    }

    //充值
    private void PayConfirm() {

        Map<String, Object> args = new HashMap<>();

        // Only an empty field or the exact text "0" is rejected; values such as "0.00" or "00" go
        // on to the presenter.
        if (inputMoneyEt.getText() == null || "".equals(inputMoneyEt.getText().toString())
                || "0".equals(inputMoneyEt.getText().toString())) {

            showToast("请输入正确的充值金额");
            setButonEnable();
            return;
        }

        // The pay button stays disabled until a failure callback, a preset choice or an edit to
        // the amount re-enables it.
        setBuntonUnable();
        showWaiting("正在提交申请");

        presenter.reVerification(meter.getArchivesCode(),inputMoneyEt.getText().toString());

    }

    @Override
    public void payConfirm() {
        showWaiting("正在提交申请");
        presenter.buyGasOrder(meter.getCompanyCode(), inputMoneyEt.getText().toString(), "", BizTypeEnum.IOT.code(), meter.getArchivesCode(), meter.getPayAgencyCode(), meter.getAppMeterId(), "", "");

    }

    private void handlerGetLaddderPrice(IOTLadderPriceList result) {
        manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
        // meterInfoDetailPojo is set only after a non-empty meter detail result. Opening the
        // ladder price before that happens shows empty price and volume values.
        String curPrice = meterInfoDetailPojo == null ? "" : meterInfoDetailPojo.getCurPrice() + "";
        String cycleTotalVolume = meterInfoDetailPojo == null ? "" : meterInfoDetailPojo.getCycleTotalVolume() + "";
        // A new popup is built on each request and replaces the field; it shows the ladder list
        // together with the current price and cycle volume, centered on the main view.
        showPricePopupWindow = new ShowPricePopupWindow(this, null,
        result.getLadderPriceInfo(), "", "", curPrice, cycleTotalVolume,true);
        showPricePopupWindow.showAtLocation(this.findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    /**
     * Uses only the first element of the list. The balance animates over 1000 ms with two decimals
     * between the prefix and unit; a null or empty list shows the fallback text and leaves
     * meterInfoDetailPojo unchanged.
     */
    private void handlerGetMeterDetail(List<IotDetailInfoPojo> result) {
        if (result != null && result.size() > 0) {
            meterInfoDetailPojo = result.get(0);
            balance.withNumber("余额：", meterInfoDetailPojo.getBalance(), "元", 2);
            balance.setDuration(1000);
            balance.start();
        } else {
            balance.setText("暂未查询到余额");
        }
    }

    private void handlerReverification(Object object){
        dismissWaiting();
        JSONObject result = (JSONObject)object;
        String responseCode = result.get("responseCode") == null ?"":result.get("responseCode").toString();
        if("100000".equals(responseCode)){
            payConfirm();
        }else if("901016".equals(responseCode)){
            setButonEnable();
            JSONObject jsonObject = (JSONObject)result.get("args");
            if(jsonObject == null){
                setButonEnable();
                showToast(result.getString("message"));
            }else{
                double temp = Math.abs((Double.parseDouble(jsonObject.get("totalDebtFee") == null ? "1" : jsonObject.get("totalDebtFee").toString())));
                int truncated = (int) (temp * 100);
                temp = (double)truncated / 100;
                showToast(getString(R.string.trans_debt)+temp+getString(R.string.trans_debt_detail));
            }
        }else{
            setButonEnable();
            showToast(result.getString("message"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bundle bundle = new Bundle();
        // Without data the bundle stays empty, so each lookup returns null and the defaults below
        // apply.
        if (data != null) {
            bundle = data.getExtras();
        }

        switch (resultCode) {
            case 10000:

                // A missing amount shows "0元"; a missing id sets couponId to "", replacing any
                // earlier choice.
                payRedEnvelope.setText(bundle.get("redPackAMT") == null?"0元":bundle.get("redPackAMT").toString()+"元");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
                couponId = bundle.get("redPackId") == null ?"":bundle.get("redPackId").toString();
                break;

            case 10001:

                // A missing flag reads as false, which takes the top-level channel branch.
                boolean isChildCode = bundle.getBoolean("isChildCode");

                if (!isChildCode) {

                    //一级
                    String payChannelCode = bundle.getString("payChannelCode");
                    // A top-level channel sets the pay type from its code and marks that no card
                    // is in use.
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);

                    payChannel.setText(bundle.get("payChannel") == null?"微信支付":bundle.getString("payChannel"));

                } else {

                    // The card flag is set before the child type is checked, so it holds for both
                    // the LL and the other branch.
                    payUtil.setHasCard(true);//选择了二级选项

                    PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bundle.getString("payChannelCode"));
                    if (payTypeEnum == PayTypeEnum.LL) {

                        // For LL, the whole bundle is handed to payUtil and the label shows the
                        // bank name and the last four card digits.
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bundle);
                        String cardNum = bundle.get("cardNum")==null?"":bundle.get("cardNum").toString();
                        String bankName = bundle.get("bankName")==null?"":bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType")==null?"":bundle.get("cardType").toString();

                        // A card number shorter than four characters, including the "" used when
                        // it is missing, shows a toast and leaves the label unchanged; payUtil has
                        // already been switched to LL at this point.
                        if(cardNum == null || cardNum.length() < 4){
                            showToast("系统繁忙请稍后再试");
                            break;
                        }else{
                            // Keeps the last four digits, e.g. "6222001234" becomes "1234".
                            cardNum = cardNum.substring(cardNum.length()-4,cardNum.length());
                        }

                        switch (cardType){
                            case "2":
                                //借记卡
                                payChannel.setText(bankName+"("+cardNum+")借记卡");
                                break;
                            case "3":
                                //信用卡
                                payChannel.setText(bankName+"("+cardNum+")信用卡");
                                break;
                            default:
                                // Any card type other than "2" or "3" gets the unknown suffix.
                                payChannel.setText(bankName+"("+cardNum+")未知");
                        }

                    } else {

                        // Any child code other than LL is handled as EPAY: the channel id and the
                        // full card number go to payUtil, while the label shows only the last four
                        // digits without a bank name.
                        payUtil.setPayType(PayTypeEnum.EPAY);
                        payUtil.setPayChannelId(bundle.get("payChannelId")==null?"":bundle.get("payChannelId").toString());
                        cardNum = bundle.get("cardNum")==null?"":bundle.get("cardNum").toString();
                        payUtil.setCardNum(cardNum);
                        String bankName = bundle.get("bankName")==null?"":bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType")==null?"":bundle.get("cardType").toString();

                        String cardNumTmp;
                        if(cardNum == null || cardNum.length() < 4){
                            showToast("系统繁忙请稍后再试");
                            break;
                        }else{
                            cardNumTmp = cardNum.substring(cardNum.length()-4,cardNum.length());
                        }

                        switch (cardType){
                            case "2":
                                //借记卡
                                payChannel.setText("(尾号"+cardNumTmp+")借记卡");
                                break;
                            case "3":
                                //信用卡
                                payChannel.setText("(尾号"+cardNumTmp+")信用卡");
                                break;
                            default:
                                payChannel.setText("(尾号"+cardNumTmp+")未知");
                        }

                    }
                }

                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Most branches hide the keyboard first; the ladder price branch hides it later, when the
        // popup is shown.
        switch (view.getId()) {
            case R.id.main://点击空白收起键盘
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                break;
            case R.id.ladderPriceIv:
                getLadderPrice();
                break;
            //金额按钮选择
            case R.id.moneyBtn1:
                inputMoneyEt.setText(moneyBtn1.getText().toString());
                resumePressed();
                moneyBtn1.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                break;
            case R.id.moneyBtn2:
                inputMoneyEt.setText(moneyBtn2.getText().toString());
                resumePressed();
                moneyBtn2.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                break;
            case R.id.moneyBtn3:
                inputMoneyEt.setText(moneyBtn3.getText().toString());
                resumePressed();
                moneyBtn3.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                break;
            case R.id.moneyBtn4:
                inputMoneyEt.setText(moneyBtn4.getText().toString());
                resumePressed();
                moneyBtn4.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                break;
            case R.id.moneyBtn5:
                inputMoneyEt.setText(moneyBtn5.getText().toString());
                resumePressed();
                moneyBtn5.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                break;
            case R.id.moneyBtn6:
                inputMoneyEt.setText(moneyBtn6.getText().toString());
                resumePressed();
                moneyBtn6.setBackgroundResource(R.drawable.bg_money_chose_btn_unpress);
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                break;
            case R.id.payChannelChange://支付方式切换
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                // Passes the current label, the pay type code, the company code and the business
                // type; the choice returns through onActivityResult.
                Intent intent = new Intent(PayConfirmIOTActivity.this, ChoosePayActivity.class);
                intent.putExtra("payChannel", payChannel.getText().toString());
                intent.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent.putExtra("companyCode", meter.getCompanyCode());
                intent.putExtra("bizType", BizTypeEnum.IOT.code());
                startActivityForResult(intent, 1003);

                break;
            case R.id.paymentCheck://燃气费充值
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                // Two analytics events are recorded before the amount is checked.
                MobclickAgent.onEvent(this, "click");
                MobclickAgent.onEvent(this, "click", "物联网表充值按钮");
                PayConfirm();
                break;
            case R.id.topMenuLeftRL:
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                // Returns result 1002 to the caller before closing.
                setResult(1002);
                finish();
                break;
            case R.id.topMenuRightTv://其他燃气表
                manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘

                startActivity(new Intent(this, MeterManagerActivity.class));

                break;

        }


    }

    /**
     * Resets all six preset buttons to the same background and re-enables payment, so choosing a
     * preset always makes the pay button usable.
     */
    private void resumePressed() {
        moneyBtn1.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn2.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn3.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn4.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn5.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        moneyBtn6.setBackgroundResource(R.drawable.bg_money_chose_btn_press);
        setButonEnable();
    }

    /**
     * Greys out and disables the pay button; setButonEnable is its counterpart.
     */
    private void setBuntonUnable() {
        paymentCheck.setBackgroundResource(R.drawable.bg_login_button_dis);
        paymentCheck.setEnabled(false);
    }

    @Override
    public void setButonEnable() {
        paymentCheck.setBackgroundResource(R.drawable.bg_login_button);
        paymentCheck.setEnabled(true);
    }

    public void pay() {
        // Relies on transactionBatchNum from onBuyGasOrderSuccess; couponId may still be null. The
        // activity is both the context and the PayCallback.
        payUtil.pay(this,  transactionBatchNum, couponId, this,BizTypeEnum.IOT);
    }

    @Override
    public void onInitFailed(PayTypeEnum payType) {

        dismissWaiting();
        setButonEnable();
        switch (payType) {
            case WFT://微信支付失败
                showToast("您的手机暂未安装微信");
                setButonEnable();
                break;
            case LL:
                Intent intent = new Intent(this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("FROM", "3");
                intent.putExtra("biztype",BizTypeEnum.IOT);
                intent.putExtra("couponId", couponId);
                setButonEnable();
                startActivity(intent);
                break;
            case EPAY:
                Intent intentEpay = new Intent(this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype",BizTypeEnum.IOT);
                intentEpay.putExtra("couponId", couponId);
                intentEpay.putExtra("merchantCode", meter.getCompanyCode());

                setButonEnable();
                startActivity(intentEpay);
                break;
            case NULL:
                showToast("请先选择支付方式");
                setButonEnable();
                break;
        }
    }

    @Override
    public void onOrderSuccess(String payBatchNum) {
        dismissWaiting();
    }

    @Override
    public void onOrderFailed(String msg) {
        dismissWaiting();
        setButonEnable();
        showToast(msg);
    }

    @Override
    public void onOrderException(Exception exp) {
        dismissWaiting();
        setButonEnable();
        showCommonErrorToast();
    }

    @Override
    public void onPaySuccess(String payBatchNum) {
        //充值成功
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        paySuccessPresenter.getTransactionAndPayStatus(BizTypeEnum.IOT,payBatchNum,transactionBatchNum);
    }

    @Override
    public void onPayFailed(String msg, String code) {
        // The failure code is not used; only the message is shown.
        setButonEnable();
        showToast(msg);

    }

    @Override
    public void setPresenter(PayConfirmIOTPresenter presenter) {

    }


    @Override
    public void onBuyGasOrderSuccess(String transactionBatchNum) {
        //刷新
        EventBus.getDefault().post(new OrderRefreshEvent(true));

        this.transactionBatchNum = transactionBatchNum == null ?"":transactionBatchNum;
        payUtil.setEpayInfo(couponId, meter.getCompanyCode(), transactionBatchNum, BizTypeEnum.IOT, "3");

        showWaiting("正在下单");
        pay();
    }

    @Override
    public void onBusSuccessFail() {
        setButonEnable();
    }

    @Override
    public void onGetIotMetersSuccess(List<IotDetailInfoPojo> result) {
        handlerGetMeterDetail(result);
    }

    @Override
    public void onGetIotMetersFail() {
        
        balance.setText("暂未查询到余额");
        setButonEnable();
    }

    @Override
    public void onGetIotLadderPrice(IOTLadderPriceList result) {
        handlerGetLaddderPrice(result);
    }

    @Override
    public void showDebtDialog(String money) {
        new DialogUtil().showAlertSingleDialog(this,IGasApplication.getInstance().getString(R.string.trans_debt)+money+IGasApplication.getInstance().getString(R.string.trans_debt_detail));
    }


}
