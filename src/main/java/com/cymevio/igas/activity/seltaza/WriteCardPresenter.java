/*
 * Presenter for the card-writing screen. Dagger builds it through the @Inject constructor, then
 * its members injection calls the @Inject method setupListeners, which hands the presenter to the
 * view. icWriteCardRecord forwards one card-write step report to MeterRepository and adds the call
 * to the pool from getRetrofitCallPool. Its three callbacks have empty bodies, so no reply or
 * error is passed to the view.
 */
package com.cymevio.igas.activity.seltaza;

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

public class WriteCardPresenter extends BasePresenter {


    private View view;
    private MeterRepository meterRepository;
    private UserRepository userRepository;

    @Inject
    public WriteCardPresenter(View view, MeterRepository meterRepository, UserRepository userRepository) {
        this.view = view;
        this.meterRepository = meterRepository;
        this.userRepository = userRepository;
    }



    @Override
    protected void start() {

    }



    public void icWriteCardRecord(String transactionBatchNum, String cardType, String step, String status, String desc) {
        meterRepository.icWriteCardRecord(transactionBatchNum, cardType, step, status, desc, new RemoteCallback<BasicResponse>() {

            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException exp) {

            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {

            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {

            }
        }).addToPool(getRetrofitCallPool());
    }

    @Override
    @Inject
    protected void setupListeners() {
        view.setPresenter(this);
    }

    public interface View extends BaseView<WriteCardPresenter> {

    }
}
