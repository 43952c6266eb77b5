/*
 * Shows payment-query results in a PaySuccessDialog for PaySuccessPresenter. showQuering must run
 * first: it records the business type and creates the dialog, and getGasOrderInfo and reQuerying
 * both rely on these through showDone. getGasOrderInfo turns the pay and transaction status codes
 * into a message, a text colour and a button label. reQuerying shows the query-failed text. Toasts
 * and the waiting indicator go to the hosting MVPBaseActivity.
 */
package com.cymevio.igas.mvp;

import android.support.v4.content.ContextCompat;

import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.data.model.TransactionAndPayStatus;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayStatusEnum;
import com.cymevio.igas.enums.TranStatusEnums;
import com.cymevio.igas.view.dialog.PaySuccessDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付结果视图：PaySuccessPresenter 的 View。查询时 PaySuccessDialog 显示等待面板，查到后显示结果与按钮：
 * IC 卡已付款待写卡时按钮为“写卡”，其余为“完成”（回首页）；查询失败时提示稍后在订单中查看。
 * 提示、等待框交给所在的界面。
 */
public class PaySuccessView implements PaySuccessPresenter.View {
    private final MVPBaseActivity activity;
    /**
     * Created on the first showQuering and reused for later queries on this view.
     */
    private PaySuccessDialog dialog;
    /**
     * Business type of the current query. getGasOrderInfo reads it to choose the IC or IoT
     * wording.
     */
    private BizTypeEnum bizTypeEnum;

    public PaySuccessView(MVPBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setPresenter(PaySuccessPresenter presenter) {
    }

    @Override
    public void showQuering(BizTypeEnum bizTypeEnum) {
        this.bizTypeEnum = bizTypeEnum;
        if (dialog == null) {
            dialog = new PaySuccessDialog(activity);
        }
        dialog.showQuerying(bizTypeEnum);
    }

    @Override
    public void getGasOrderInfo(TransactionAndPayStatus status) {
        // A null result takes the last branch and shows the query-failed text. Only SUCCESS
        // colours the message green; every other outcome is red.
        PayStatusEnum payStatus = PayStatusEnum.ofCode(status.getPayStatus());
        String msg;
        String btnTitle = activity.getString(R.string.base_done);
        if (payStatus == PayStatusEnum.SUCCESS) {
            // For example, type IC with pay status SUCCESS and transaction status PAYED_UNFINISHED
            // gives the IC message and the write-card button. Type IOT with the same statuses
            // gives the IoT message and the done button.
            if ((bizTypeEnum == BizTypeEnum.IC || bizTypeEnum == BizTypeEnum.ESLINKIC_IC)
                    && TranStatusEnums.ofCode(status.getTransactionStatus()) == TranStatusEnums.PAYED_UNFINISHED) {
                msg = activity.getString(R.string.pay_success_ic);
                btnTitle = "写卡";
            } else {
                msg = bizTypeEnum == BizTypeEnum.IOT ? activity.getString(R.string.pay_success_iot) : "支付成功";
            }
        } else if (payStatus == PayStatusEnum.FAIL) {
            msg = activity.getString(R.string.payment_faild);
        } else {
            // Any other known pay status shows its own name, in red.
            msg = payStatus == null ? activity.getString(R.string.search_faild) : payStatus.getName();
        }
        showDone(msg, payStatus == PayStatusEnum.SUCCESS ? R.color.green50 : R.color.red100, btnTitle,
                status.getTransactionBatchNum());
    }

    @Override
    public void reQuerying() {
        // No batch number is passed because no order was read.
        showDone(activity.getString(R.string.search_faild), R.color.red100, activity.getString(R.string.base_done), null);
    }

    /**
     * The dialog reads the map by the keys msg, textColor and btnTitle. The colour resource is
     * resolved to a colour int here, against the activity.
     */
    private void showDone(String msg, int color, String btnTitle, String transactionBatchNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("msg", msg);
        map.put("textColor", ContextCompat.getColor(activity, color));
        map.put("btnTitle", btnTitle);
        dialog.showQueryDone(map, transactionBatchNum);
    }

    @Override
    public void showCommonErrorToast() {
        activity.showCommonErrorToast();
    }

    @Override
    public void showNetworkErrorToast() {
        activity.showNetworkErrorToast();
    }

    @Override
    public void showToast(String message) {
        activity.showToast(message);
    }

    @Override
    public void showWaiting() {
        activity.showWaiting();
    }

    @Override
    public void dismissWaiting() {
        activity.dismissWaiting();
    }
}
