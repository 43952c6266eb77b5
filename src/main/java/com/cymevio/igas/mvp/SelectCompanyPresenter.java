/*
 * Loads the gas companies of a city and sends the follow request for a chosen merchant, reporting
 * back through its View interface. Each request shows a waiting indicator, and every callback path
 * dismisses it before acting. A successful body goes to the view, a server-side failure shows the
 * body's message, an IOException shows the network toast and any other failure shows the common
 * toast. Requests are added to the call pool from BasePresenter, and setupListeners passes this
 * presenter to the view during injection.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.MerchantInfo;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class SelectCompanyPresenter extends BasePresenter{
    View view;
    CommonRepository commonRepository;
    UserRepository userRepository;

    @Inject
    public SelectCompanyPresenter(View view, CommonRepository commonRepository, UserRepository userRepository) {
        this.view = view;
        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
    }
    @Override
    protected void start() {
        // The returned user is not kept here; setAttentionMct fetches it again to get the user id.
        userRepository.getUser();
    }

    public void getCompanyInfo(String cityCode){
        view.showWaiting();
        commonRepository.gasCompanyInfo(cityCode, new RemoteCallback<BasicResponse<List<MerchantInfo>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<MerchantInfo>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<MerchantInfo>>> call, Response<BasicResponse<List<MerchantInfo>>> response) {
                view.dismissWaiting();
                // Both HTTP success and the body's own success flag are required. The list,
                // possibly empty, is passed on, and the activity decides what an empty list means.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    List<MerchantInfo> merchantInfoList=response.body().getResult();
                    view.setMerchantInfo(merchantInfoList);
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<MerchantInfo>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * 设置关注
     */
    public void setAttentionMct(String merchantCode){
        view.showWaiting();
        // The user id comes from userRepository.getUser() at call time, so a user must be
        // available when the follow request is sent.
        userRepository.setAttentionMct(userRepository.getUser().getUserId(), merchantCode, new RemoteCallback<BasicResponse>() {
            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // Success calls back into the activity, which then closes the screen according
                    // to comeFrom.
                    view.setAttentionMct();
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }


    @Override
    @Inject
    public void setupListeners() {
        view.setPresenter(this);
    }

    /**
     * Adds two callbacks to BaseView: the company list result and the follow confirmation.
     */
    public interface View extends BaseView<SelectCompanyPresenter>{
        public void setMerchantInfo(List<MerchantInfo> merchantInfoList);
        public void setAttentionMct();
    }
}
