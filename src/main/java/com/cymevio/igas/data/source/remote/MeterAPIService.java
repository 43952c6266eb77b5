/*
 * Declares Retrofit endpoints for gas meters: looking meters up, binding and unbinding them for a
 * user, nicknames and a default meter, IC and IoT ladder prices and purchase totals, usage
 * history, and the esmeter calls for bills, work orders, orders and uploaded readings. Once bound,
 * a meter is addressed by appMeterId, while lookups and usage calls use company codes with
 * household, archive or user numbers. Every method but readMeterByUser posts a form body; that one
 * is multipart, so its values travel as RequestBody parts. All replies are BasicResponse wrapped
 * in RemoteCall.
 */
package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.data.model.BillInfo;
import com.cymevio.igas.data.model.Debt;
import com.cymevio.igas.data.model.SeltazaOrder;
import com.cymevio.igas.data.model.ICLadderPriceList;
import com.cymevio.igas.data.model.IOTLadderPriceList;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.data.model.PriceCount;
import com.cymevio.igas.data.model.ServiceReqInfo;
import com.cymevio.igas.pojo.IotDetailInfoPojo;
import com.cymevio.igas.pojo.UseGasInfoPojo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MeterAPIService {
    /**
     * Returns a list, so a single search by companyCode, searchType and no can match several
     * meters.
     */
    @FormUrlEncoded
    @POST("meter/info/get")
    RemoteCall<BasicResponse<List<Meter>>> getMeterInfo(@Field("companyCode") String companyCode, @Field("searchType") String searchType, @Field("no") String no,@Field("meterType") String meterType);

    /**
     * The mobileNo argument is sent under form field mobile.
     */
    @FormUrlEncoded
    @POST("meter/info/getByMobile")
    RemoteCall<BasicResponse<List<Meter>>> getMeterByMobile(@Field("cityCode") String cityCode, @Field("mobile") String mobileNo);

    /* Meter */

    @FormUrlEncoded
    @POST("meter/info/bind")
    RemoteCall<BasicResponse> bindMeter(@Field("appMeterId") String appMeterId, @Field("userId") String userId, @Field("nickName") String nickName, @Field("merchantCode") String merchantCode);

    /**
     * Argument order here is userId then appMeterId, the reverse of bindMeter.
     */
    @FormUrlEncoded
    @POST("meter/info/unbind")
    RemoteCall<BasicResponse> unBindedMeter(@Field("userId") String userId, @Field("appMeterId") String appMeterId);

    /**
     * Takes userId then appMeterId, the same order as unBindedMeter.
     */
    @FormUrlEncoded
    @POST("meter/setDefualt")
    RemoteCall<BasicResponse> setDefualt(@Field("userId") String userId, @Field("appMeterId") String appMeterId);

    /**
     * appMeterId comes first and userId last, unlike unBindedMeter and setDefualt.
     */
    @FormUrlEncoded
    @POST("meter/updateNickname")
    RemoteCall<BasicResponse> updateNickname(@Field("appMeterId") String appMeterId, @Field("nickName") String nickName, @Field("userId") String userId);

    /*报装查询IOT物联网气表查列表*/
    @FormUrlEncoded
    @POST("meter/iotDetailInfo/get")
    RemoteCall<BasicResponse<List<IotDetailInfoPojo>>> getIotMeters(@Field("appMeterIds") String appMeterIds);

    /**
     * All five write-card values, including step and status, go out as strings under one
     * transactionBatchNum.
     */
    @FormUrlEncoded
    @POST("meter/icWriteCard/record")
    RemoteCall<BasicResponse> icWriteCardRecord(@Field("transactionBatchNum") String transactionBatchNum,@Field("cardType") String cardType,@Field("step") String step,@Field("status") String status,@Field("message") String message);

    /**
     * The IC price lookup keys on householdNum plus merchantCode, while getIotLadderPrice keys on
     * the archive code alone.
     */
    @FormUrlEncoded
    @POST("meter/price/get")
    RemoteCall<BasicResponse<ICLadderPriceList>>getICLadderPrice(@Field("householdNum")String householdNum,@Field("merchantCode")String merchantCode);

    /**
     * The merchantCode argument is sent as form field companyCode, and purchases is passed as a
     * string.
     */
    @FormUrlEncoded
    @POST("meter/price/count")
    RemoteCall<BasicResponse<PriceCount>>getPriceCount(@Field("householdNum")String householdNum,@Field("companyCode")String merchantCode,@Field("purchases")String purchases);

    /**
     * money is sent as a string next to archivesCode, and the reply is parsed as Debt.
     */
    @FormUrlEncoded
    @POST("meter/reVerification")
    RemoteCall<BasicResponse<Debt>>reVerification(@Field("archivesCode")String archivesCode, @Field("money")String money);

    /**
     * The archives_code argument is sent under form field archivesCode.
     */
    @FormUrlEncoded
    @POST(" meter/ladderPrice/get")
    RemoteCall<BasicResponse<IOTLadderPriceList>>getIotLadderPrice(@Field("archivesCode")String archives_code);

    /**
     * Day and month usage share the same two fields and the UseGasInfoPojo reply type, and differ
     * only in path.
     */
    @FormUrlEncoded
    @POST("meter/info/getDayUsage")
    RemoteCall<BasicResponse<UseGasInfoPojo>> getDayUsage(@Field("companyCode")String companyCode, @Field("userNo")String userNo);

    /**
     * companyCode and userNo go in the same order as in getDayUsage.
     */
    @FormUrlEncoded
    @POST("meter/info/getMonthUsage")
    RemoteCall<BasicResponse<UseGasInfoPojo>> getMonthUsage(@Field("companyCode")String companyCode,@Field("userNo")String userNo);

    //查询账单信息
    @FormUrlEncoded
    @POST("esmeter/queryBillInfo")
    RemoteCall<BasicResponse<BillInfo>> queryBillInfo(@Field("userNo") String userNo, @Field("companyCode") String companyCode);

    //创建物联网工单
    @FormUrlEncoded
    @POST("esmeter/workOrderCreate")
    RemoteCall<BasicResponse> workOrderCreate(@Field("workOrderContent") String workOrderContent, @Field("workOrderTitle") String workOrderTitle, @Field("workorderType") String workorderType, @Field("userName") String userName, @Field("userNo") String userNo, @Field("address") String address, @Field("mobilePhone") String mobilePhone, @Field("companyCode") String companyCode);

    //工单查询
    @FormUrlEncoded
    @POST("esmeter/workOrderQuery")
    RemoteCall<BasicResponse<List<ServiceReqInfo>>> workOrderQuery(@Field("merchantCode") String merchantCode);

    //订单生成
    @FormUrlEncoded
    @POST("esmeter/orderSeltazaMeter")
    RemoteCall<BasicResponse<SeltazaOrder>> orderSeltazaMeter(@Field("userNo") String userNo, @Field("readCardId") String readCardId, @Field("appMeterId") String appMeterId, @Field("purchaseGas") String purchaseGas, @Field("cardNo") String cardNo);
    //上传表示数照片
    @Multipart
    @POST("esmeter/readMeterByUser")
    RemoteCall<BasicResponse> readMeterByUser(@Part("appMeterId")RequestBody appMeterId,@Part("meterNowReading") RequestBody meterNowReading, @Part("pic") RequestBody pic);

}
