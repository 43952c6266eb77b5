/*
 * Loads the user's work-order history and drives the list view. start() shows a waiting indicator,
 * takes the merchant code of the user's attended merchant from UserRepository, and queries
 * MeterRepository. Each of the three callbacks dismisses the indicator first, then routes to
 * showList, noServiceHistory or a toast. The pending call is added to the Retrofit call pool from
 * BasePresenter, and setupListeners registers this presenter with its view.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.ServiceReqInfo;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ServiceRequestHistoryPresenter extends BasePresenter {
    MeterRepository meterRepository;
    ServiceRequestHistoryView view;
    UserRepository userRepository;

    @Inject
    public ServiceRequestHistoryPresenter(ServiceRequestHistoryView view, MeterRepository meterRepository, UserRepository userRepository) {
        this.meterRepository = meterRepository;
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    protected void start() {
        view.showWaiting();
        // Requires a user with an attended merchant: a null from either getter throws here, before
        // any request is sent.
        String merchantCode = userRepository.getUser().getAttentionMct().getMerchantCode();
        meterRepository.workOrderQuery(merchantCode, new RemoteCallback<BasicResponse<List<ServiceReqInfo>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<ServiceReqInfo>>> call, IOException ex) {
                // On a network I/O failure, besides the error toast the view is switched to the
                // empty-history state.
                view.dismissWaiting();
                view.showNetworkErrorToast();
                view.noServiceHistory();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<ServiceReqInfo>>> call, Response<BasicResponse<List<ServiceReqInfo>>> response) {
                view.dismissWaiting();
                // Both the server's success flag and the HTTP status must hold. With a result of 3
                // items, showList gets all 3; a null or 0-item result shows the empty state; a
                // rejected request shows the server's message.
                if (response.body().isSuccess() && response.isSuccessful()) {
                    List<ServiceReqInfo> infos = response.body().getResult();
                    if (infos != null && infos.size() > 0) {
                        view.showList(infos);
                    } else {
                        view.noServiceHistory();
                    }
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<ServiceReqInfo>>> call, Throwable t) {
                // Other failures only close the indicator and show the generic error toast.
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    interface ServiceRequestHistoryView extends BaseView<ServiceRequestHistoryPresenter> {
        void showList(List<ServiceReqInfo> infos);

        void noServiceHistory();
    }
}
