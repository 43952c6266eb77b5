/*
 * Declares the Retrofit endpoints for water bill payment: companies by city, a user's recharge
 * history and its deletion, and a bill amount lookup. Each is a form-URL-encoded POST wrapped in a
 * RemoteCall.
 */
package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.data.model.BillAmount;
import com.cymevio.igas.data.model.WaterCompany;
import com.cymevio.igas.data.model.WaterRechargeHistory;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 生活缴费Api
 */

public interface WaterAPIService {

    @FormUrlEncoded
    @POST("water/companyInfo/get")
    RemoteCall<BasicResponse<List<WaterCompany>>> getWaterCompanyInfo(@Field("city") String city);

    @FormUrlEncoded
    @POST("water/recharge/history")
    RemoteCall<BasicResponse<List<WaterRechargeHistory>>> getWaterHistory(@Field("userId") String userId);

    /**
     * Sends only userId and no record key, and the reply is a raw BasicResponse with no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("water/recharge/deleteHistory")
    RemoteCall<BasicResponse> deleteWaterHistory(@Field("userId") String userId);

    /**
     * The bill lookup is keyed by productCode and wrAccount, the same two keys that
     * TransactionAPIService.waterOrder posts.
     */
    @FormUrlEncoded
    @POST("water/bill/quary")
    RemoteCall<BasicResponse<BillAmount>> queryWaterBill(@Field("productCode") String productCode, @Field("wrAccount") String wrAccount);
}
