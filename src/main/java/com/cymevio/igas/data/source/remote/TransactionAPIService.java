/*
 * Declares the Retrofit endpoints for payments and orders: pay info and transaction or pay status,
 * SMS checks for payment and for card signing, card signing details, shortcut pay, orders for gas,
 * bills, electricity and water, and a card BIN lookup. Every method is a form-URL-encoded POST,
 * and all arguments, amounts included, are sent as strings under the @Field keys shown. getPayInfo
 * and getTransactionAndPayStatus both parse into TransactionAndPayStatus. electOrder sends the
 * province under the key province, but waterOrder sends it under provice, so each key must be kept
 * exactly as written.
 */
package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.data.model.BillOrder;
import com.cymevio.igas.data.model.CardBin;
import com.cymevio.igas.data.model.TracNo;
import com.cymevio.igas.data.model.TransactionAndPayStatus;
import com.cymevio.igas.data.model.TransactionDetails;
import com.cymevio.igas.data.model.WaterAndElectOrderResult;
import com.cymevio.igas.data.model.XYShortcutPayResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 交易模块Api
 */

public interface TransactionAPIService {

    /**
     * 获取支付信息
     *
     * @param payBatchNum
     * @return
     */
    @FormUrlEncoded
    @POST("transaction/getPayInfo")
    RemoteCall<BasicResponse<TransactionAndPayStatus>> getPayInfo(@Field("payBatchNum") String payBatchNum);

    /**
     * 支付短信校验
     * @param mobileNo
     * @param vldeNo
     * @return
     */
    @FormUrlEncoded
    @POST("transaction/epayPaymentCheckSms")
    RemoteCall<BasicResponse> epayPaymentCheckSms(@Field("mobileNo") String mobileNo,
                                                  @Field("validateCode") String vldeNo);

    /**
     * 快捷支付下单
     */
    @FormUrlEncoded
    @POST("transaction/xyShortcutPay")
    RemoteCall<BasicResponse<XYShortcutPayResult>> xyShortcutPay(@Field("payChannelCode") String payChannelCode,
                                                                 @Field("userId") String userId,
                                                                 @Field("transactionBatchNum") String transactionBatchNum,
                                                                 @Field("discountId") String discountId,
                                                                 @Field("discountType") String discountType,
                                                                 @Field("cardNo") String cardNo);

    /**
     * 获取有卡签约信息
     *
     * @param cardNo
     * @param userName
     * @param acctType
     * @param certNo
     * @param cardPhone
     * @param expireDate
     * @param cvn
     * @param userId
     * @param channelCode
     * @param merchantCode
     * @param busiCode
     * @return
     */
    @FormUrlEncoded
    @POST("transaction/epaySignInfoCommit")
    RemoteCall<BasicResponse<TracNo>> epaySignInfoCommit(@Field("cardNo") String cardNo,
                                                         @Field("userName") String userName,
                                                         @Field("acctType") String acctType,
                                                         @Field("certNo") String certNo,
                                                         @Field("cardPhone") String cardPhone,
                                                         @Field("expireDate") String expireDate,
                                                         @Field("cvn") String cvn,
                                                         @Field("userId") String userId,
                                                         @Field("channelCode") String channelCode,
                                                         @Field("merchantCode") String merchantCode,
                                                         @Field("busiCode") String busiCode);

    /**
     * 有卡签约短信校验
     * @param tracNo
     * @param payChannelCode
     * @param smsCode
     * @param merchantCode
     * @param bizCode
     * @return
     */
    @FormUrlEncoded
    @POST("transaction/epaySignCheckSms")
    RemoteCall<BasicResponse> epaySignCheckSms(@Field("tracNo") String tracNo,
                                               @Field("payChannelCode") String payChannelCode,
                                               @Field("smsCode") String smsCode,
                                               @Field("merchantCode") String merchantCode,
                                               @Field("bizCode") String bizCode);

    /**
     * 购气下单
     *
     * @param companyCode
     * @param amount
     * @param userId
     * @param buyGasAmount
     * @param businessCode
     * @param archivesCode
     * @param payAgency
     * @param appMeterId
     * @param computationRule
     * @param seltazaOrderId
     * @param subOrgCode
     * @param cardNo
     * @return
     */
    @FormUrlEncoded
    @POST("transaction/buyGasOrder")
    RemoteCall<BasicResponse> buyGasOrder(@Field("companyCode") String companyCode,
                                          @Field("amount") String amount,
                                          @Field("userId") String userId,
                                          @Field("buyGasAmount") String buyGasAmount,
                                          @Field("businessCode") String businessCode,
                                          @Field("archivesCode") String archivesCode,
                                          @Field("payAgency") String payAgency,
                                          @Field("appMeterId") String appMeterId,
                                          @Field("computationRule") String computationRule,
                                          @Field("seltazaOrderId") String seltazaOrderId,
                                          @Field("subOrgCode") String subOrgCode,
                                          @Field("cardNo") String cardNo);


    /**
     * 获取交易记录详情
     *
     * @param transactionBatchNum
     * @param businessCode
     * @return
     */
    @FormUrlEncoded
    @POST("transaction/transactionDetail")
    RemoteCall<BasicResponse<TransactionDetails>> getTransactionDetail(@Field("transactionBatchNum") String transactionBatchNum,
                                                                       @Field("businessCode") String businessCode);

    /**
     * 查询交易/支付状态
     *
     * @param payBatchNum
     * @param transactionBatchNum
     * @return
     */
    @FormUrlEncoded
    @POST("transaction/getTransactionAndPayStatus")
    RemoteCall<BasicResponse<TransactionAndPayStatus>> getTransactionAndPayStatus(@Field("payBatchNum") String payBatchNum,
                                                                                  @Field("transactionBatchNum") String transactionBatchNum);

    /**
     * 账单下单
     *
     * @param userNo
     * @param userTypeNo
     * @param organizationNo
     * @param accountBalance
     * @param payMoney
     * @param feeIdCount
     * @param feeIds
     * @param companyCode
     * @param businessCode
     * @param appMeterId
     * @param userId
     * @param subOrgCode
     * @return
     */
    @FormUrlEncoded
    @POST("transaction/seltazaBillOrder")
    RemoteCall<BasicResponse<BillOrder>> seltazaBillOrder(@Field("userNo") String userNo,
                                                         @Field("userTypeNo") String userTypeNo,
                                                         @Field("organizationNo") String organizationNo,
                                                         @Field("accountBalance") String accountBalance,
                                                         @Field("payMoney") String payMoney,
                                                         @Field("feeIdCount") String feeIdCount,
                                                         @Field("feeIds") String feeIds,
                                                         @Field("companyCode") String companyCode,
                                                         @Field("businessCode") String businessCode,
                                                         @Field("appMeterId") String appMeterId,
                                                         @Field("userId") String userId,
                                                         @Field("subOrgCode") String subOrgCode);

    @FormUrlEncoded
    @POST("transaction/queryCardBin")
    RemoteCall<BasicResponse<CardBin>> queryCardBin(@Field("cardNo") String cardNo);

    /**
     * 电费下单
     */
    @FormUrlEncoded
    @POST("transaction/electOrder")
    RemoteCall<BasicResponse<WaterAndElectOrderResult>> electOrder(@Field("userId") String userId,
                                                                   @Field("productCode") String productCode,
                                                                   @Field("paymentNumber") String paymentNumber,
                                                                   @Field("companyName") String companyName,
                                                                   @Field("rechargeMoney") String rechargeMoney,
                                                                   @Field("province") String province,
                                                                   @Field("city") String city);

    /**
     * 水费下单
     */
    @FormUrlEncoded
    @POST("transaction/waterOrder")
    RemoteCall<BasicResponse<WaterAndElectOrderResult>> waterOrder(@Field("userId") String userId,
                                                                   @Field("productCode") String productCode,
                                                                   @Field("wrAccount") String wrAccount,
                                                                   @Field("provice") String provice,
                                                                   @Field("city") String city,
                                                                   @Field("company") String company,
                                                                   @Field("bill") String bill);
}
