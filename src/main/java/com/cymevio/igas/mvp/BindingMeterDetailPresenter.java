/*
 * Binds a meter to the current user through MeterRepository and reports the outcome back through
 * the View. bindMeter reads the user id at call time, sends the request with a callback, and adds
 * the call to the pool obtained from getRetrofitCallPool. Successful binds then run the View's
 * setHomeFresh and goToHome in that order. start does nothing.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class BindingMeterDetailPresenter extends BasePresenter {

    View view;

    MeterRepository meterRepository;

    UserRepository userRepository;

    Context context ;

    /**
     * Besides BaseView, the activity implements the two callbacks that bindMeter invokes on
     * success.
     */
    public interface View extends BaseView<BindingMeterDetailPresenter> {

        void setHomeFresh();

        void goToHome();

    }

    @Inject
    public BindingMeterDetailPresenter(View view,
                                           MeterRepository meterRepository,
                                           UserRepository userRepository,
                                           Context context) {
        this.view = view;
        this.meterRepository = meterRepository;
        this.userRepository = userRepository;
        this.context = context;
    }

    @Inject
    @Override
    public void setupListeners() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    public void bindMeter(String gasMeterId, String nickName, String merchantCode) {
        // The user id comes from userRepository.getUser() each time this is called. Network errors
        // dismiss the waiting indicator and show the network toast; other failures show the common
        // error toast and then dismiss the indicator.
        meterRepository.bindMeter(gasMeterId, userRepository.getUser().getUserId(),
                nickName, merchantCode, new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        // Success needs both an HTTP success code and the body's own isSuccess
                        // flag; otherwise the server's message is shown.
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            view.showToast("燃气表绑定成功!");
                            view.setHomeFresh();
                            // goToHome closes the screen, so it runs last, after the toast, the
                            // refresh event and this repository call.
                            meterRepository.IsFirstBindMeter();
                            view.goToHome();
                        } else {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        view.showCommonErrorToast();
                        view.dismissWaiting();
                    }
                }).addToPool(getRetrofitCallPool());
    }

}
