/*
 * Declares the Retrofit endpoints for mobile phone top-up: a user's top-up history, pricing for a
 * phone number, placing a top-up order, one record's detail, and removing a history entry. Each
 * method is a form-URL-encoded POST. Its @Field names become the request body keys, and its
 * relative path is resolved against the Retrofit base URL. RemoteCallAdapter turns each return
 * type into a RemoteCall, and the converter parses the body into that RemoteCall's BasicResponse
 * type argument. Callers enqueue the RemoteCall with a RemoteCallback and can add it to a
 * RemoteCallPool for cancelling and retrying.
 */
package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.data.model.MobileChargeHistory;
import com.cymevio.igas.data.model.MobileOrderResult;
import com.cymevio.igas.data.model.MobileSearchInfo;
import com.cymevio.igas.data.model.TransactionDetails;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 手机充值Api
 */

public interface MobileChargeAPIService {

    /**
     * 根据用户id查询手机充值记录
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("mobilecharge/searchChargeHistory")
    RemoteCall<BasicResponse<List<MobileChargeHistory>>> searchChargeHistory(@Field("userId") String userId);

    /**
     * 根据手机号查询定价
     *
     * @param mobilePhoneNo
     * @return
     */
    @FormUrlEncoded
    @POST("mobilecharge/searchMobilePhoneMessage")
    RemoteCall<BasicResponse<MobileSearchInfo>> searchMobilePhoneMessage(@Field("mobilePhone") String mobilePhoneNo);

    /**
     * 手机充值
     *
     * @param mobilePhone
     * @param userId
     * @param searchId
     * @param mobilePhoneHolder
     * @param facePrice
     * @param factPrice
     * @return
     */
    @FormUrlEncoded
    @POST("mobilecharge/mobilePhoneCharge")
    RemoteCall<BasicResponse<MobileOrderResult>> mobilePhoneCharge(@Field("mobilePhone") String mobilePhone,
                                                                   @Field("userId") String userId,
                                                                   @Field("searchId") String searchId,
                                                                   @Field("mobilePhoneHolder") String mobilePhoneHolder,
                                                                   @Field("facePrice") String facePrice,
                                                                   @Field("factPrice") String factPrice);

    /**
     * 获取充值单详情
     *
     * @param transId
     * @param businessCode
     * @return
     */
    @FormUrlEncoded
    @POST("mobilecharge/getChargeRecordDetail")
    RemoteCall<BasicResponse<TransactionDetails>> getChargeRecordDetail(@Field("transId") String transId, @Field("businessCode") String businessCode);

    /**
     * The transaction number is passed as transactionBatchNum but sent under the form key transId,
     * next to the phone number, and the reply is parsed into a BasicResponse with an Integer
     * payload.
     */
    @FormUrlEncoded
    @POST("mobilecharge/removeChargeHistory")
    RemoteCall<BasicResponse<Integer>> removeChargeHistory(@Field("mobilePhone") String mobilePhone, @Field("transId") String transactionBatchNum);
}
