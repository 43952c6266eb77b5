/*
 * Declares Retrofit form POSTs for electricity bills: finding supply companies by city, querying a
 * bill amount, and reading or clearing one user's query history.
 */
package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.data.model.BillAmount;
import com.cymevio.igas.data.model.ElectricityCompany;
import com.cymevio.igas.data.model.ElectricityHistory;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ElectricityAPIService {
    //根据城市编码查询供电公司列表
    @FormUrlEncoded
    @POST("electricity/getCompanyList")
    RemoteCall<BasicResponse<List<ElectricityCompany>>> getElectricityCompanyInfo(@Field("city") String city);
    /**
     * The first argument is sent as form field productCode and the second as paymentNum.
     */
    @FormUrlEncoded
    @POST("electricity/queryBill")
    RemoteCall<BasicResponse<BillAmount>> queryElectricityBill(@Field("productCode") String montherPhone, @Field("paymentNum") String accountID);
    @FormUrlEncoded
    @POST("electricity/queryHistory")
    RemoteCall<BasicResponse<List<ElectricityHistory>>> getElectricityHistory(@Field("userId") String userId);
    /**
     * Declares no payload type, so only the BasicResponse wrapper is parsed.
     */
    @FormUrlEncoded
    @POST("electricity/deleteHistory")
    RemoteCall<BasicResponse> deleteElectricityHistory(@Field("userId") String userId);

}
