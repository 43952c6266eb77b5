/*
 * Gives access to the electricity endpoints of ElectricityAPIService. Each public method builds a
 * RemoteCall from the API service, enqueues it with the caller's callback, and returns that same
 * call object. Results reach the caller only through the callback; nothing is cached in this
 * class.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.model.BillAmount;
import com.cymevio.igas.data.model.ElectricityCompany;
import com.cymevio.igas.data.model.ElectricityHistory;
import com.cymevio.igas.data.source.local.ElectricityLocalDataSource;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.ElectricityAPIService;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.util.List;

import javax.inject.Inject;

public class ElectricityRepository {
    private final ElectricityAPIService apiService;
    private final ElectricityLocalDataSource localDataSource;

    /**
     * ElectricityRepository_Factory calls this constructor with the remote service first and the
     * local source second.
     */
    @Inject
    public ElectricityRepository(ElectricityAPIService apiService, ElectricityLocalDataSource localDataSource) {
        this.apiService = apiService;
        this.localDataSource = localDataSource;
    }

    public RemoteCall<BasicResponse<List<ElectricityCompany>>> getElectricityCompanyInfo(String cityCode, RemoteCallback<BasicResponse<List<ElectricityCompany>>> callback) {
        RemoteCall<BasicResponse<List<ElectricityCompany>>> call = apiService.getElectricityCompanyInfo(cityCode);

        // The callback is attached here, before the method returns; the returned call is the same
        // object, so the caller can keep a handle to it.
        call.enqueue(callback);

        return call;
    }

    public RemoteCall<BasicResponse<List<ElectricityHistory>>> getElectricityHistory(String userId, RemoteCallback<BasicResponse<List<ElectricityHistory>>> callback) {
        RemoteCall<BasicResponse<List<ElectricityHistory>>> call = apiService.getElectricityHistory(userId);

        call.enqueue(callback);

        return call;
    }

    /**
     * Unlike the other methods, the response type carries no list or model payload, so only the
     * BasicResponse itself reaches the callback.
     */
    public RemoteCall<BasicResponse> deleteElectricityHistory(String id, RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = apiService.deleteElectricityHistory(id);

        call.enqueue(callback);

        return call;
    }

    /**
     * productCode 产品编号
     * paymentNum 缴费号
     */
    public RemoteCall<BasicResponse<BillAmount>> queryElectricityBill(String productCode, String paymentNum, RemoteCallback<BasicResponse<BillAmount>> callback) {
        // Both codes go to the service unchanged and in this order.
        RemoteCall<BasicResponse<BillAmount>> call = apiService.queryElectricityBill(productCode, paymentNum);

        call.enqueue(callback);

        return call;
    }
}
