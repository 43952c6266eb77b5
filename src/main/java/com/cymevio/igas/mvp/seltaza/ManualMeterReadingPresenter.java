/*
 * Handles the manual meter-reading upload for the screen's View. It receives the user and meter
 * repositories and the view through its constructor, reads the current user from the repository,
 * and sends the reading with the photo through MeterRepository. Each callback path dismisses the
 * waiting indicator before showing a result.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ManualMeterReadingPresenter extends BasePresenter {
    @Override
    protected void start() {

    }

    public interface View extends BaseView<ManualMeterReadingPresenter> {

        void showSuccessDialog();

    }

    public UserRepository userRepository;
    public MeterRepository meterRepository;
    public View view;

    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    /**
     * Dagger fills all three arguments; the view comes from ManualMeterReadingPresenterModule.
     */
    @Inject
    public ManualMeterReadingPresenter(UserRepository userRepository, MeterRepository meterRepository, View view) {
        this.userRepository = userRepository;
        this.meterRepository = meterRepository;
        this.view = view;
    }


    public User getUserInfo() {
        return userRepository.getUser();
    }
    /**
     * 抄表
     */
    public void readMeterByUser(String appMeterId,final String meterNowReading,File pic) {
        // Waiting shows before the request, and the network error, response and failure callbacks
        // each dismiss it first.
        view.showWaiting();
        meterRepository.readMeterByUser(appMeterId, meterNowReading,pic,"pic",
                new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        view.dismissWaiting();
                        // Success needs both the body's own success flag and an HTTP success code;
                        // the body flag is read first.
                        if (response.body().isSuccess() && response.isSuccessful()) {
                            view.showSuccessDialog();
                        } else {
                                // On any other outcome the server's message from the body is shown
                                // as a toast.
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
}
