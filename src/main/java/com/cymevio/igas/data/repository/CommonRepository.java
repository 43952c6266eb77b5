/*
 * Fronts the app's shared backend calls and a local first-use flag. Each remote method asks the
 * injected CommonAPIService for a RemoteCall, passing its arguments straight through. It then
 * enqueues that call with the caller's callback and returns the same call object, so the caller
 * receives a call on which enqueue has already been invoked. The two local methods read and clear
 * the first-use flag through CommonLocalDataSource. No state is held beyond the two injected
 * sources.
 */
package com.cymevio.igas.data.repository;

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
import com.cymevio.igas.data.source.local.CommonLocalDataSource;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.CommonAPIService;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.util.List;

import javax.inject.Inject;

public class CommonRepository {
    /**
     * Backing store for the first-use flag, the only local data this class touches.
     */
    private final CommonLocalDataSource commonLocalDataSource;
    /**
     * Source of every RemoteCall built here; no remote method adds logic around what it returns.
     */
    private final CommonAPIService commonAPIService;

    /**
     * The API service comes first and the local source second; CommonRepository_Factory passes
     * them in this order.
     */
    @Inject
    public CommonRepository(CommonAPIService commonAPIService, CommonLocalDataSource commonLocalDataSource) {
        this.commonAPIService = commonAPIService;
        this.commonLocalDataSource = commonLocalDataSource;
    }

    /**
     * Builds the version call, enqueues it with cb and returns it. Every remote method below
     * repeats this build, enqueue and return pattern.
     */
    public RemoteCall<BasicResponse<Update>> getVersion(RemoteCallback<BasicResponse<Update>> cb) {
        RemoteCall<BasicResponse<Update>> remoteCall = commonAPIService.getVersion();
        remoteCall.enqueue(cb);
        return remoteCall;
    }

    public RemoteCall<BasicResponse<StartPage>> startpage(RemoteCallback<BasicResponse<StartPage>> cb) {
        RemoteCall<BasicResponse<StartPage>> remoteCall = commonAPIService.startpage();
        remoteCall.enqueue(cb);
        return remoteCall;
    }

    /**
     * Sends no filter arguments, unlike goodsList, which narrows results by category and order
     * type.
     */
    public RemoteCall<BasicResponse<List<GoodsType>>> goodsTypeList(RemoteCallback<BasicResponse<List<GoodsType>>> cb) {
        RemoteCall<BasicResponse<List<GoodsType>>> remoteCall = commonAPIService.goodsTypeList();
        remoteCall.enqueue(cb);
        return remoteCall;
    }

    /**
     * indexClick and goodsClick share the IndexClick payload type; goodsClick sends a goods id
     * along with the user id.
     */
    public RemoteCall<BasicResponse<IndexClick>> indexClick(String userId, RemoteCallback<BasicResponse<IndexClick>> cb) {
        RemoteCall<BasicResponse<IndexClick>> remoteCall = commonAPIService.indexClick(userId);
        remoteCall.enqueue(cb);
        return remoteCall;
    }

    public RemoteCall<BasicResponse<IndexClick>> goodsClick(String userId, String goodId, RemoteCallback<BasicResponse<IndexClick>> callback) {
        RemoteCall<BasicResponse<IndexClick>> remoteCall = commonAPIService.goodsClick(userId, goodId);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    /**
     * All five filters are strings forwarded unchanged and in this order, so paging values must
     * already be formatted by the caller, for example "1" for pageNumber and "20" for pageSize.
     */
    public RemoteCall<BasicResponse<GoodsList>> goodsList(String pageNumber, String pageSize,
                                                          String productCategoryId,
                                                          String productSubCategoryId,
                                                          String orderType,
                                                          RemoteCallback<BasicResponse<GoodsList>> callback) {
        RemoteCall<BasicResponse<GoodsList>> remoteCall = commonAPIService.goodsList(pageNumber, pageSize, productCategoryId, productSubCategoryId, orderType);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    /**
     * Asks the local source on every call; nothing is cached in this class.
     */
    public boolean isFirstUse() {
        return commonLocalDataSource.isFirstUse();
    }

    /**
     * Writes false only, and no method in this class sets the flag back to true, so from here it
     * is a one-way switch.
     */
    public void notFirstUse() {
        commonLocalDataSource.modifyFirstUse(false);
    }

    /**
     * Looks up merchants by city name, whereas getGasCompanyInfo queries by city number and
     * returns GasCompany items.
     */
    public RemoteCall<BasicResponse<List<MerchantInfo>>>  gasCompanyInfo(String cityName,RemoteCallback<BasicResponse<List<MerchantInfo>>> callback){
        RemoteCall<BasicResponse<List<MerchantInfo>>> remoteCall = commonAPIService.gasCompanyInfo(cityName);
        remoteCall.enqueue(callback);
        return remoteCall;
    };

    public RemoteCall<BasicResponse<List<BussinessHall>>> selectStoresInfo(String merchantCode,RemoteCallback<BasicResponse<List<BussinessHall>>> callback){
        RemoteCall<BasicResponse<List<BussinessHall>>> remoteCall = commonAPIService.selectStoresInfo(merchantCode);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    /**
     * Uses BasicResponse with no type argument, unlike every other remote method here.
     */
    public RemoteCall<BasicResponse> sendShortMessage(String phone,
                                                      RemoteCallback<BasicResponse> callback){
        RemoteCall<BasicResponse> remoteCall = commonAPIService.sendShortMessage(phone);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    /**
     * Carousels, service menu, safety info and notices are each requested with the same
     * merchantCode string.
     */
    public RemoteCall<BasicResponse<List<ADInfoPojo>>> getCarousels(String merchantCode,
                                                                    RemoteCallback<BasicResponse<List<ADInfoPojo>>> callback){
        RemoteCall<BasicResponse<List<ADInfoPojo>>> remoteCall = commonAPIService.getCarousels(merchantCode);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    /**
     * Named getRecommends but backed by goodsListRecommend, which takes no arguments.
     */
    public RemoteCall<BasicResponse<List<GoodsDetail>>> getRecommends(RemoteCallback<BasicResponse<List<GoodsDetail>>> callback){
        RemoteCall<BasicResponse<List<GoodsDetail>>> remoteCall = commonAPIService.goodsListRecommend();
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    public RemoteCall<BasicResponse<List<ServiceMenu>>> getServiceMenu(String merchantCode,
                                                                      RemoteCallback<BasicResponse<List<ServiceMenu>>> callback){
        RemoteCall<BasicResponse<List<ServiceMenu>>> remoteCall = commonAPIService.getServiceMenu(merchantCode);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    public RemoteCall<BasicResponse<List<SafeInfo>>> getSafeInfos(String merchantCode,
                                                                       RemoteCallback<BasicResponse<List<SafeInfo>>> callback){
        RemoteCall<BasicResponse<List<SafeInfo>>> remoteCall = commonAPIService.getSafeInfos(merchantCode);
        remoteCall.enqueue(callback);
        return remoteCall;

    }

    public RemoteCall<BasicResponse<List<NoticeInfo>>> selectNoticeInfos(String merchantCode,
                                                                  RemoteCallback<BasicResponse<List<NoticeInfo>>> callback){
        RemoteCall<BasicResponse<List<NoticeInfo>>> remoteCall = commonAPIService.selectNoticeInfos(merchantCode);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    /**
     * The share page is selected only by the topic code string.
     */
    public RemoteCall<BasicResponse<ShareInfo>> getSharePageInfo(String shareTopicCode,
                                                                 RemoteCallback<BasicResponse<ShareInfo>> callback){
        RemoteCall<BasicResponse<ShareInfo>> remoteCall = commonAPIService.getSharePageInfo(shareTopicCode);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    /**
     * Needs both the user id and a transaction batch number, which are forwarded in that order.
     */
    public RemoteCall<BasicResponse<GetTransShareConfig>> getTransShareConfig(String userId,
                                                                              String transactionBatchNum,
                                                                              RemoteCallback<BasicResponse<GetTransShareConfig> > callback){
        RemoteCall<BasicResponse<GetTransShareConfig>> remoteCall = commonAPIService.getTransShareConfig(userId, transactionBatchNum);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    public RemoteCall<BasicResponse<List<GasCompany>>> getGasCompanyInfo(String cityNum, RemoteCallback<BasicResponse<List<GasCompany>>> callback) {
        RemoteCall<BasicResponse<List<GasCompany>>> remoteCall = commonAPIService.getGasCompanyInfo(cityNum);
        remoteCall.enqueue(callback);
        return remoteCall;
    }
}
