/*
 * Gives access to water service data: water companies by city code, a user's water recharge
 * history, deleting that history, and a water bill query. Each method gets a RemoteCall from
 * WaterAPIService, enqueues it with the caller's callback unchanged and returns the same call.
 * Nothing is cached, so each call reaches the service again.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.model.BillAmount;
import com.cymevio.igas.data.model.WaterCompany;
import com.cymevio.igas.data.model.WaterRechargeHistory;
import com.cymevio.igas.data.source.local.WaterLocalDataSource;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.data.source.remote.WaterAPIService;

import java.util.List;

import javax.inject.Inject;

public class WaterRepository {

    private final WaterLocalDataSource localDataSource;
    private final WaterAPIService apiService;

    /**
     * Both dependencies are stored as given, and nothing is loaded at construction.
     */
    @Inject
    public WaterRepository(WaterLocalDataSource localDataSource, WaterAPIService apiService) {
        this.localDataSource = localDataSource;
        this.apiService = apiService;
    }

    public RemoteCall<BasicResponse<List<WaterCompany>>> getWaterCompanyInfo(String cityCode,
                                                                             RemoteCallback<BasicResponse<List<WaterCompany>>> callback) {
        // The callback goes to enqueue unchanged, so results reach the caller with no processing
        // in the repository.
        RemoteCall<BasicResponse<List<WaterCompany>>> remoteCall = apiService.getWaterCompanyInfo(cityCode);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    /**
     * 自来水充值记录
     * @return
     */
    public RemoteCall<BasicResponse<List<WaterRechargeHistory>>> getWaterHistory(String userId,
                                                                                 RemoteCallback<BasicResponse<List<WaterRechargeHistory>>> callback){
        RemoteCall<BasicResponse<List<WaterRechargeHistory>>> remoteCall = apiService.getWaterHistory(userId);
        remoteCall.enqueue(callback);
        return remoteCall;
    }

    //删除自来水历史纪录
    public RemoteCall<BasicResponse> deleteWaterHistory(String userId, RemoteCallback<BasicResponse> callback){
        // Only the user id is sent with the delete request.
        RemoteCall<BasicResponse> remoteCall  = apiService.deleteWaterHistory(userId);
        remoteCall.enqueue(callback);
        return remoteCall;
    }
    /**
     * 查询水费
     *
     * @return
     */
    public RemoteCall<BasicResponse<BillAmount>> queryWaterBill(String waterUserNum, String payType, RemoteCallback<BasicResponse<BillAmount>> callback) {
        // The water user number and pay type go to the service unchanged.
        RemoteCall<BasicResponse<BillAmount>> remoteCall = apiService.queryWaterBill(waterUserNum, payType);
        remoteCall.enqueue(callback);
        return remoteCall;
    }
}
