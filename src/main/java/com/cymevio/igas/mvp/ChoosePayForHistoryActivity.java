/*
 * Lets the user pick a channel for an existing bill batch and starts payment directly, instead of
 * returning the choice. onCreate injects, registers the presenter and reads the batch, merchant,
 * business codes, archive number and amount from the intent. It then prepares a PayChannelUtil
 * with the preset channel code and requests the channel list. Tapping a row configures payUtil for
 * that channel. For IOT the presenter re-verifies first; pay() belongs to the view contract, so
 * the presenter can call it afterwards. Otherwise pay() runs at once. PayChannelUtil reports back
 * through the PayCallback methods below.
 */
package com.cymevio.igas.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.ChoosePayAdapter;
import com.cymevio.igas.data.model.PayChannelForAll;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.view.dialog.DialogUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 历史缴费支付方式选择类
 */
public class ChoosePayForHistoryActivity extends TitleMVPBaseActivity implements ChoosePayForHistoryPresenter.View, View.OnClickListener , PayChannelUtil.PayCallback {
    @Inject
    public ChoosePayForHistoryPresenter choosePayForHistoryPresenter;
    @Inject
    public PaySuccessPresenter paySuccessPresenter;
    private RelativeLayout topMenuLeftRL;
    private String payChannelCode;
    private ListView paymentType;
    private LinearLayout payTypeLL;
    private LinearLayout defaultBg;
    private Intent intent;

    private String transactionBatchNum;// 批次号
    private String companyCode;//商户编码
    private String bizType;//业务编码
    /**
     * Separate from bizType: bizType drives channel loading and the payment calls, while
     * businessCode is read only in onPaySuccess to choose the status query.
     */
    private String businessCode;//业务编码
    private String archieveCode; // 档案户号
    private String amount; // 账单金额
    /**
     * Created in initData and reconfigured on each tap; every payment and its callbacks go through
     * this one instance.
     */
    private PayChannelUtil payUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choosepay);
        DaggerChoosePayForHistoryComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .choosePayForHistoryPresenterModule(new ChoosePayForHistoryPresenterModule(this))
                .paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this)))
                .build()
                .inject(this);

        register(choosePayForHistoryPresenter);

        findView();
        initData();
        initView();
        choosePayForHistoryPresenter.selectAllPaymentChannels(companyCode, bizType);
    }

    private void findView() {
        topMenuLeftRL = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        paymentType = (ListView) findViewById(R.id.paymentType);
        payTypeLL = (LinearLayout) findViewById(R.id.payTypeLL);
        defaultBg = (LinearLayout) findViewById(R.id.defaultBg);
    }

    private void initData() {
        intent = getIntent();

        transactionBatchNum = intent.getStringExtra("transactionBatchNum");
        payChannelCode = intent.getStringExtra("payChannelCode");
        companyCode = intent.getStringExtra("companyCode");
        bizType = intent.getStringExtra("bizType");
        businessCode = intent.getStringExtra("businessCode");
        archieveCode = intent.getStringExtra("archieveCode");
        amount = intent.getStringExtra("amount");

        // The channel code from the intent is set before any row is picked; it is null if the
        // extra is absent.
        payUtil = new PayChannelUtil();
        payUtil.setPayType(payChannelCode);
    }

    private void initView() {
        setTitle(getString(R.string.choosePay));
        topMenuLeftRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initArrayList(final List<PayChannelForAll> payChannelForAllList) {
        if (payChannelForAllList != null && payChannelForAllList.size() != 0) {
            payTypeLL.setVisibility(View.VISIBLE);
            defaultBg.setVisibility(View.GONE);
            String[] from = {};
            int[] to = {R.id.choosepayIv, R.id.paytypeTv, R.id.choosepayTv, R.id.isChoosepayIv};
            // A fixed label and an empty code are passed where ChoosePayActivity passes the
            // caller's current choice.
            final ChoosePayAdapter choosePayAdapter = new ChoosePayAdapter(this, payChannelForAllList, R.layout.item_choosepay, from, to, "无支付方式", "");
            paymentType.setAdapter(choosePayAdapter);
            paymentType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    choosePayAdapter.notifyDataSetInvalidated();

                    PayChannelForAll cardDetailPojo = payChannelForAllList.get(position);

                    // payUtil is configured for the tapped channel before either branch below can
                    // lead to pay().
                    payUtil.setCardNum(cardDetailPojo.getCardNum());
                    payUtil.setPayChannel(cardDetailPojo);
                    payUtil.setEpayInfo("", companyCode, transactionBatchNum, BizTypeEnum.ofBizCode(bizType), "2");

                    // ofBizCode maps the string code to an enum. For IOT the presenter re-verifies
                    // archieveCode and amount instead of paying straight away.
                    if (BizTypeEnum.ofBizCode(bizType) == BizTypeEnum.IOT){
                        choosePayForHistoryPresenter.reVerification(archieveCode, amount);
                    }else {
                        pay();
                    }
                }
            });
        } else {
            payTypeLL.setVisibility(View.GONE);
            defaultBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(ChoosePayForHistoryPresenter presenter) {

    }

    @Override
    public void pay() {
        // This activity is passed both as the context and as the PayCallback, so results arrive in
        // the methods below. The second string argument is empty here.
        payUtil.pay(this, transactionBatchNum, "", this, BizTypeEnum.ofBizCode(bizType));
    }

    @Override
    public void onInitFailed(PayTypeEnum payType) {
        // The init and order callbacks each dismiss the waiting indicator; onPaySuccess and
        // onPayFailed do not.
        dismissWaiting();

        // WFT and NULL only show a toast. LL and EPAY open a card screen with the batch number, a
        // FROM marker of 2 or 3, the biztype enum as a serializable extra and an empty couponId.
        // EPAY also passes companyCode as merchantCode.
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                break;
            case LL:
                Intent intent = new Intent(this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("FROM", "2");
                intent.putExtra("biztype", BizTypeEnum.ofBizCode(bizType));
                intent.putExtra("couponId", "");
                startActivity(intent);
                break;
            case EPAY:
                Intent intentEpay = new Intent(this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype", BizTypeEnum.ofBizCode(bizType));
                intentEpay.putExtra("couponId", "");
                intentEpay.putExtra("merchantCode", companyCode);
                startActivity(intentEpay);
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
        // Saves the batch number under payBatchNum in the private STATE preferences. commit writes
        // synchronously on the calling thread.
        SharedPreferences share = getSharedPreferences("STATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("payBatchNum", payBatchNum);
        edit.commit();
    }

    @Override
    public void onOrderFailed(String msg) {
        dismissWaiting();
        new DialogUtil().showAlertSingleDialog(this, msg);
    }

    @Override
    public void onOrderException(Exception exp) {
        dismissWaiting();
        showCommonErrorToast();
    }

    @Override
    public void onPaySuccess(String payBatchNum) {
        // Reads businessCode, not bizType, and the local enum hides the bizType field. IC and IOT
        // query transaction and pay status together using the original batch number; other types
        // fetch pay info by payBatchNum alone.
        BizTypeEnum bizType = BizTypeEnum.ofBizCode(businessCode);
        if (bizType == BizTypeEnum.IC || bizType == BizTypeEnum.IOT) {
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
    public void showDebtDialog(String money) {
        // The amount string is placed between the two resource texts exactly as received, with no
        // formatting.
        new DialogUtil().showAlertSingleDialog(this , IGasApplication.getInstance().getString(R.string.trans_debt) + money + IGasApplication.getInstance().getString(R.string.trans_debt_detail));
    }
}
