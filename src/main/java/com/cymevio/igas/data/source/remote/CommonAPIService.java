/*
 * Declares Retrofit endpoints for content shared across the app, mostly lookups keyed by
 * merchantCode or cityCode, plus share settings, a short-message send and the ju goods listings
 * with their click reporting. Retrofit turns each method into a POST to its relative path against
 * the base URL set when the service is built. Methods marked @FormUrlEncoded send their @Field
 * arguments as a form body. Every reply is typed as BasicResponse, usually with a payload type,
 * and returned as a RemoteCall.
 */
package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.data.model.ADInfoPojo;
import com.cymevio.igas.data.model.BussinessHall;
import com.cymevio.igas.data.model.GasCompany;
import com.cymevio.igas.data.model.GetTransShareConfig;
import com.cymevio.igas.data.model.GoodsDetail;
import com.cymevio.igas.data.model.GoodsList;
import com.cymevio.igas.data.model.GoodsType;
import com.cymevio.igas.data.model.IndexClick;
import com.cymevio.igas.data.model.MerchantInfo;
import com.cymevio.igas.data.model.NoticeInfo;
import com.cymevio.igas.data.model.SafeInfo;
import com.cymevio.igas.data.model.ServiceMenu;
import com.cymevio.igas.data.model.ShareInfo;
import com.cymevio.igas.data.model.StartPage;
import com.cymevio.igas.data.model.Update;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonAPIService {
    /* common */

    @FormUrlEncoded
    @POST("common/carousel")
    RemoteCall<BasicResponse<List<ADInfoPojo>>> getCarousels(@Field("merchantCode") String merchantCode);

    @FormUrlEncoded
    @POST("common/selectNoticeInfos")
    RemoteCall<BasicResponse<List<NoticeInfo>>> selectNoticeInfos(@Field("merchantCode") String merchantCode);

    @FormUrlEncoded
    @POST("common/selectSafeInfos")
    RemoteCall<BasicResponse<List<SafeInfo>>> getSafeInfos(@Field("merchantCode") String merchantCode);

    @FormUrlEncoded
    @POST("common/selectStoresInfo")
    RemoteCall<BasicResponse<List<BussinessHall>>> selectStoresInfo(@Field("merchantCode") String merchantCode);

    /**
     * Same path as gasCompanyInfo below; this variant parses the returned list as GasCompany.
     */
    @FormUrlEncoded
    @POST("common/gasCompanyInfo")
    RemoteCall<BasicResponse<List<GasCompany>>> getGasCompanyInfo(@Field("cityCode") String cityCode);

    /**
     * Posts its argument as form field cityCode to the same endpoint as getGasCompanyInfo, but
     * parses the list as MerchantInfo.
     */
    @FormUrlEncoded
    @POST("common/gasCompanyInfo")
    RemoteCall<BasicResponse<List<MerchantInfo>>> gasCompanyInfo(@Field("cityCode") String merchantCode);

    @POST("common/startpage")
    RemoteCall<BasicResponse<StartPage>> startpage();

    @POST("common/getVersions")
    RemoteCall<BasicResponse<Update>> getVersion();

    /**
     * Both values are sent as form fields together; the transaction batch number stays a string
     * like every other argument here.
     */
    @FormUrlEncoded
    @POST("common/getTransShareConfig")
    RemoteCall<BasicResponse<GetTransShareConfig>> getTransShareConfig(@Field("userId") String userId, @Field("transactionBatchNum") String transactionBatchNum);



    @FormUrlEncoded
    @POST("common/getSharePage")
    RemoteCall<BasicResponse<ShareInfo>> getSharePageInfo(@Field("shareTopicCode")String shareTopicCode);

    /**
     * Uses the raw BasicResponse type, so no payload class is declared for the reply.
     */
    @FormUrlEncoded
    @POST("sms/sendShortMessage")
    RemoteCall<BasicResponse> sendShortMessage(@Field("mobileNo") String mobileNo);

    /*ju*/
    @POST("common/ju/goodsTypeList")
    RemoteCall<BasicResponse<List<GoodsType>>>goodsTypeList();

    /**
     * Like goodsTypeList above, takes no arguments and so carries no form annotation.
     */
    @POST("common/ju/goodsListRecommend")
    RemoteCall<BasicResponse<List<GoodsDetail>>>goodsListRecommend();

    /**
     * This and goodsClick both parse their reply as IndexClick; goodsClick also sends goodsId.
     */
    @FormUrlEncoded
    @POST("common/ju/indexClick")
    RemoteCall<BasicResponse<IndexClick>>indexClick(@Field("userId")String  userId) ;

    @FormUrlEncoded
    @POST("common/ju/goodsClick")
    RemoteCall<BasicResponse<IndexClick>>goodsClick(@Field("userId") String userId,@Field("goodsId") String goodsId);

    /**
     * All five paging and filter values, including pageNo and num, are strings, so callers must
     * format numbers before the call.
     */
    @FormUrlEncoded
    @POST("common/ju/goodsList")
    RemoteCall<BasicResponse<GoodsList>> goodsList(@Field("pageNo") String pageNo,@Field("num") String num,@Field("levelOneTypeId") String levelOneTypeId,@Field("levelTwoTypeId") String levelTwoTypeId,@Field("sort") String sort) ;

    /**
     * Keyed by merchantCode, like the notice, safety and store lookups above.
     */
    @FormUrlEncoded
    @POST("common/getServiceMenu")
    RemoteCall<BasicResponse<List<ServiceMenu>>> getServiceMenu(@Field("merchantCode") String merchantCode);


}
