/*
 * Forwards mobile top-up operations to MobileChargeAPIService. Each public method passes its
 * arguments unchanged to the service method of the same name, enqueues the call with the caller's
 * RemoteCallback and returns that same RemoteCall. Results therefore reach the caller only through
 * the callback. Both collaborators arrive through the @Inject constructor, and the class keeps no
 * other state.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.model.MobileChargeHistory;
import com.cymevio.igas.data.model.MobileOrderResult;
import com.cymevio.igas.data.model.MobileSearchInfo;
import com.cymevio.igas.data.model.TransactionDetails;
import com.cymevio.igas.data.source.local.MobileChargeLocalDataSource;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.MobileChargeAPIService;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.util.List;

import javax.inject.Inject;

public class MobileChargeRepository {


    /**
     * Source of every call this repository makes; each method asks it for a call on each
     * invocation.
     */
    private final MobileChargeAPIService mobileChargeAPIService;
    private final MobileChargeLocalDataSource mobileChargeLocalDataSource;

    /**
     * Dagger builds this through MobileChargeRepository_Factory, which supplies both arguments
     * from their providers.
     */
    @Inject
    public MobileChargeRepository(MobileChargeAPIService mobileChargeAPIService, MobileChargeLocalDataSource mobileChargeLocalDataSource) {
        this.mobileChargeAPIService = mobileChargeAPIService;
        this.mobileChargeLocalDataSource = mobileChargeLocalDataSource;
    }

    /**
     * transactionBatchNum and businessCode are forwarded in this order; the reply is read as
     * TransactionDetails.
     */
    public RemoteCall<BasicResponse<TransactionDetails>> getChargeRecordDetail(String transactionBatchNum, String businessCode,
                                                                               RemoteCallback<BasicResponse<TransactionDetails>> callback) {
        RemoteCall<BasicResponse<TransactionDetails>> call = mobileChargeAPIService.getChargeRecordDetail(transactionBatchNum, businessCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * The only filter is userId; the reply is a list of MobileChargeHistory, handed to the
     * callback as the server sends it.
     */
    public RemoteCall<BasicResponse<List<MobileChargeHistory>>> searchChargeHistory(String userId,
                                                                                    RemoteCallback<BasicResponse<List<MobileChargeHistory>>> callback) {
        RemoteCall<BasicResponse<List<MobileChargeHistory>>> call = mobileChargeAPIService.searchChargeHistory(userId);
        call.enqueue(callback);
        return call;
    }


    /**
     * facePrice and factPrice are both forwarded as Strings; no comparison or arithmetic between
     * them happens here, and searchId and mobilePhoneHolder are passed through as given.
     */
    public RemoteCall<BasicResponse<MobileOrderResult>> mobilePhoneCharge(String mobilePhone,
                                                                          String userId,
                                                                          String searchId,
                                                                          String mobilePhoneHolder,
                                                                          String facePrice,
                                                                          String factPrice,
                                                                          RemoteCallback<BasicResponse<MobileOrderResult>> callback) {
        RemoteCall<BasicResponse<MobileOrderResult>> call = mobileChargeAPIService.mobilePhoneCharge(mobilePhone, userId,
                searchId, mobilePhoneHolder, facePrice, factPrice);
        call.enqueue(callback);
        return call;
    }


    /**
     * Takes the phone number and transId together, and the reply carries an Integer payload rather
     * than a model object.
     */
    public RemoteCall<BasicResponse<Integer>> removeChargeHistory(String mobilePhone, String transId,
                                                                  RemoteCallback<BasicResponse<Integer>> callback) {
        RemoteCall<BasicResponse<Integer>> call = mobileChargeAPIService.removeChargeHistory(mobilePhone, transId);
        call.enqueue(callback);
        return call;
    }

    /**
     * The number is sent exactly as typed, with no trimming or format check here; the reply is
     * read as MobileSearchInfo.
     */
    public RemoteCall<BasicResponse<MobileSearchInfo>> searchMobilePhoneMessage(String mobilePhone,
                                                                                RemoteCallback<BasicResponse<MobileSearchInfo>> callback) {
        RemoteCall<BasicResponse<MobileSearchInfo>> call = mobileChargeAPIService.searchMobilePhoneMessage(mobilePhone);

        call.enqueue(callback);
        return call;
    }


}
