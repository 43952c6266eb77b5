/*
 * Sends a filled work order to MeterRepository and maps the asynchronous reply onto
 * ServiceRequestDetailView. workOrderCreate shows a waiting indicator, starts the request, and
 * registers what the repository returns with getRetrofitCallPool(). Each of the three callback
 * paths first dismisses the indicator, then shows either success or one kind of error.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 服务申报：把填好的工单提交给燃气公司。
 */
public class ServiceRequestDetailPresenter extends BasePresenter {

    /**
     * The activity implements this view. onWorkOrderCreated fires only when the HTTP call succeeds
     * and the body also reports success.
     */
    interface ServiceRequestDetailView extends BaseView<ServiceRequestDetailPresenter> {
        void onWorkOrderCreated();
    }

    private ServiceRequestDetailView view;
    private MeterRepository meterRepository;

    @Inject
    public ServiceRequestDetailPresenter(ServiceRequestDetailView view, MeterRepository meterRepository) {
        this.view = view;
        this.meterRepository = meterRepository;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    public void workOrderCreate(String content, String title, String type, String userName, String userNo,
                                String address, String mobilePhone, String companyCode) {
        // Each of the three callbacks below starts with dismissWaiting to undo this.
        view.showWaiting();
        meterRepository.workOrderCreate(content, title, type, userName, userNo, address, mobilePhone, companyCode,
                new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        view.dismissWaiting();
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            view.onWorkOrderCreated();
                        } else if (response.body() != null) {
                            view.showToast(response.body().getMessage());
                        } else {
                            view.showCommonErrorToast();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }

                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException e) {
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }
                }).addToPool(getRetrofitCallPool());
    }
}
