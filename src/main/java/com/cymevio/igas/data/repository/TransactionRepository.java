/*
 * Wraps TransactionAPIService for order and payment flows. These cover order details, ePay card
 * signing and its SMS checks, quick payment, card BIN lookup, creating water, electricity, gas and
 * bill orders, and polling transaction and payment status. Every method passes its arguments to
 * the service in the same order, hands the caller's callback to enqueue and returns the call. No
 * response is stored here; each one reaches the caller only through the callback. Any ordering
 * between steps is left to the caller.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.model.BillOrder;
import com.cymevio.igas.data.model.CardBin;
import com.cymevio.igas.data.model.TracNo;
import com.cymevio.igas.data.model.TransactionAndPayStatus;
import com.cymevio.igas.data.model.TransactionDetails;
import com.cymevio.igas.data.model.WaterAndElectOrderResult;
import com.cymevio.igas.data.model.XYShortcutPayResult;
import com.cymevio.igas.data.source.local.TransactionLocalDataSource;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.data.source.remote.TransactionAPIService;

import javax.inject.Inject;

public class TransactionRepository {
    private final TransactionAPIService transactionAPIService;
    private final TransactionLocalDataSource localDataSource;

    /**
     * The constructor takes the service first and the local source second, and
     * TransactionRepository_Factory mirrors this order.
     */
    @Inject
    public TransactionRepository(TransactionAPIService transactionAPIService, TransactionLocalDataSource localDataSource) {
        this.transactionAPIService = transactionAPIService;
        this.localDataSource = localDataSource;
    }

    /**
     * 获得订单详情
     */
    public RemoteCall<BasicResponse<TransactionDetails>> getTransactionDetail(String transactionBatchNum, String businessCode, RemoteCallback<BasicResponse<TransactionDetails>> callback) {
        // Arguments reach the service unchanged, because this class performs no null, empty or
        // format checks.
        RemoteCall<BasicResponse<TransactionDetails>> call = transactionAPIService.getTransactionDetail(transactionBatchNum, businessCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * ePay 签约信息提交
     */
    public RemoteCall<BasicResponse<TracNo>> epaySignInfoCommit(String cardNo, String userName, String acctType, String certNo, String cardPhone, String expireDate, String cvn, String userId, String channelCode, String merchantCode, String busiCode, RemoteCallback<BasicResponse<TracNo>> callback) {
        // Eleven strings are passed by position, so swapping two of them still compiles; keep this
        // order identical to the service method's parameter list.
        RemoteCall<BasicResponse<TracNo>> call = transactionAPIService.epaySignInfoCommit(cardNo, userName, acctType, certNo, cardPhone, expireDate, cvn, userId, channelCode, merchantCode, busiCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * ePay 绑卡检查短信
     */
    public RemoteCall<BasicResponse> epaySignCheckSms(String tracNo, String payChannelCode, String smsCode, String merchantCode, String bizCode, RemoteCallback<BasicResponse> callback) {
        // This takes a tracNo, and epaySignInfoCommit is the method whose response carries a
        // TracNo, so a caller chains the commit's result into this SMS check.
        RemoteCall<BasicResponse> call = transactionAPIService.epaySignCheckSms(tracNo, payChannelCode, smsCode, merchantCode, bizCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * 快捷支付
     */
    public RemoteCall<BasicResponse<XYShortcutPayResult>> xyShortcutPay(String payChannelCode, String userId, String transactionBatchNum, String discountId, String discountType, String cardNo, RemoteCallback<BasicResponse<XYShortcutPayResult>> callback) {
        // discountId and discountType are forwarded as given; nothing here checks that they are
        // both present or both absent.
        RemoteCall<BasicResponse<XYShortcutPayResult>> call = transactionAPIService.xyShortcutPay(payChannelCode, userId, transactionBatchNum, discountId, discountType, cardNo);
        call.enqueue(callback);
        return call;
    }

    /**
     * ePay 确认支付检查短信
     */
    public RemoteCall<BasicResponse> epayPaymentCheckSms(String mobileNo, String validateCode, RemoteCallback<BasicResponse> callback) {
        // Unlike epaySignCheckSms, this sends only the mobile number and the code, with no tracNo
        // or merchant codes.
        RemoteCall<BasicResponse> call = transactionAPIService.epayPaymentCheckSms(mobileNo, validateCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询卡bin
     */
    public RemoteCall<BasicResponse<CardBin>> queryCardBin(String cardNo, RemoteCallback<BasicResponse<CardBin>> callback) {
        // The card number is sent exactly as passed in, and the answer arrives as a CardBin.
        RemoteCall<BasicResponse<CardBin>> call = transactionAPIService.queryCardBin(cardNo);
        call.enqueue(callback);
        return call;
    }

    /**
     * 创建水费充值订单
     */
    public RemoteCall<BasicResponse<WaterAndElectOrderResult>> waterOrder(String userId, String productCode, String wrAccount, String provice, String city, String company, String bill, RemoteCallback<BasicResponse<WaterAndElectOrderResult>> callback) {
        // waterOrder and electOrder both yield WaterAndElectOrderResult, but their parameter
        // orders differ: here province and city come before company and bill, while electOrder
        // puts them last.
        RemoteCall<BasicResponse<WaterAndElectOrderResult>> call = transactionAPIService.waterOrder(userId, productCode, wrAccount, provice, city, company, bill);
        call.enqueue(callback);
        return call;
    }

    /**
     * 创建电费充值订单
     */
    public RemoteCall<BasicResponse<WaterAndElectOrderResult>> electOrder(String userId, String productCode, String paymentNumber, String companyName, String rechargeMoney, String province, String city, RemoteCallback<BasicResponse<WaterAndElectOrderResult>> callback) {
        // rechargeMoney is passed as a String, so any amount formatting or parsing is the caller's
        // job.
        RemoteCall<BasicResponse<WaterAndElectOrderResult>> call = transactionAPIService.electOrder(userId, productCode, paymentNumber, companyName, rechargeMoney, province, city);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询交易及支付状态
     */
    public RemoteCall<BasicResponse<TransactionAndPayStatus>> getTransactionAndPayStatus(String payBatchNum, String transactionBatchNum, RemoteCallback<BasicResponse<TransactionAndPayStatus>> callback) {
        // Both batch numbers are sent here; getPayInfo queries by payBatchNum alone and returns
        // the same TransactionAndPayStatus type.
        RemoteCall<BasicResponse<TransactionAndPayStatus>> call = transactionAPIService.getTransactionAndPayStatus(payBatchNum, transactionBatchNum);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询订单支付
     */
    public RemoteCall<BasicResponse<TransactionAndPayStatus>> getPayInfo(String payBatchNum, RemoteCallback<BasicResponse<TransactionAndPayStatus>> callback) {
        RemoteCall<BasicResponse<TransactionAndPayStatus>> call = transactionAPIService.getPayInfo(payBatchNum);
        call.enqueue(callback);
        return call;
    }

    /**
     * 购气
     */
    public RemoteCall<BasicResponse> buyGasOrder(String companyCode, String amount, String userId, String buyGasAmount, String businessCode, String archivesCode, String payAgency, String appMeterId, String computationRule, String seltazaOrderId, String subOrgCode, String cardNo, RemoteCallback<BasicResponse> callback) {
        // The response is a BasicResponse with no payload type, so the callback receives no typed
        // order result. The twelve strings are positional, so their order must match the service.
        RemoteCall<BasicResponse> call = transactionAPIService.buyGasOrder(companyCode, amount, userId, buyGasAmount, businessCode, archivesCode, payAgency, appMeterId, computationRule, seltazaOrderId, subOrgCode, cardNo);
        call.enqueue(callback);
        return call;
    }

    /**
     * 创建账单缴费订单
     */
    public RemoteCall<BasicResponse<BillOrder>> seltazaBillOrder(String userNo, String userTypeNo, String organizationNo, String accountBalance, String payMoney, String feeIdCount, String feeIds, String companyCode, String businessCode, String appMeterId, String userId, String subOrgCode, RemoteCallback<BasicResponse<BillOrder>> callback) {
        // feeIdCount and feeIds are separate strings, so the caller must keep the count consistent
        // with the ids.
        RemoteCall<BasicResponse<BillOrder>> call = transactionAPIService.seltazaBillOrder(userNo, userTypeNo, organizationNo, accountBalance, payMoney, feeIdCount, feeIds, companyCode, businessCode, appMeterId, userId, subOrgCode);
        call.enqueue(callback);
        return call;
    }
}
