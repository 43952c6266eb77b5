/*
 * Gives callers one entry point for red-packet features. Four remote methods each get a call from
 * the Retrofit-built RedPacketAPIService, pass the caller's callback to enqueue, and return that
 * call. saveActivityId instead forwards to the local data source. The class keeps no state beyond
 * its two injected collaborators and never reads or caches a response, so each result reaches the
 * caller only through the callback.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.model.AddShareHistoryResult;
import com.cymevio.igas.data.model.RedPacketPopActivity;
import com.cymevio.igas.data.source.local.RedPacketLocalDataSource;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RedPacketAPIService;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.RedEnvelopePojo;

import java.util.List;

import javax.inject.Inject;

public class RedPacketRepository {
    private final RedPacketLocalDataSource localDataSource;
    private final RedPacketAPIService apiService;

    /**
     * Dagger builds this through RedPacketRepository_Factory, which gets both arguments from the
     * providers in RedPacketRepositoryModule.
     */
    @Inject
    public RedPacketRepository(RedPacketLocalDataSource localDataSource, RedPacketAPIService apiService) {
        this.localDataSource = localDataSource;
        this.apiService = apiService;
    }

    /**
     * 删除分享记录
     */
    public RemoteCall<BasicResponse> removeShareHistory(String activityId, String userId, RemoteCallback<BasicResponse> callback) {
        // The call is handed to enqueue before it is returned, so the caller gets back a request
        // that has already been submitted; every remote method in this class follows this order.
        RemoteCall<BasicResponse> call = apiService.removeShareHistory(activityId, userId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 添加分享记录
     */
    public RemoteCall<BasicResponse<AddShareHistoryResult>> addShareHistory(String activityId, String userId, RemoteCallback<BasicResponse<AddShareHistoryResult>> callback) {
        RemoteCall<BasicResponse<AddShareHistoryResult>> call = apiService.addShareHistory(activityId, userId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 红包弹出框
     */
    public RemoteCall<BasicResponse<List<RedPacketPopActivity>>> getRedPacketPopup(String cityCode, String orgCode, RemoteCallback<BasicResponse<List<RedPacketPopActivity>>> callback) {
        // cityCode and orgCode are forwarded as given, because no null or empty check happens in
        // this class.
        RemoteCall<BasicResponse<List<RedPacketPopActivity>>> call = apiService.getRedPacketPopup(cityCode, orgCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * 红包列表查询（我的红包）
     */
    public RemoteCall<BasicResponse<List<RedEnvelopePojo>>> queryRedPack(String userMobile, String redPackStatus, RemoteCallback<BasicResponse<List<RedEnvelopePojo>>> callback) {
        RemoteCall<BasicResponse<List<RedEnvelopePojo>>> call = apiService.queryRedPack(userMobile, redPackStatus);
        call.enqueue(callback);
        return call;
    }

    /**
     * This is the only method that uses localDataSource; file, key and activityId pass through
     * unchanged to saveActivtyId.
     */
    public void saveActivityId(String file, String key, String activityId) {
        localDataSource.saveActivtyId(file, key, activityId);
    }
}
