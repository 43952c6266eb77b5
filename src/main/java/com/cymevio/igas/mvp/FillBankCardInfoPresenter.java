/*
 * Submits bank card signing details through TransactionRepository, adding the current user's id
 * from UserRepository, and reports the outcome to its View. A waiting indicator is shown before
 * the call and dismissed in each of the three callbacks. Success passes the returned trace number
 * and user id to goToNextActivity. A failed response shows the server's message when there is a
 * body and a generic error otherwise, and network errors get their own toast. The call is added to
 * the pool from getRetrofitCallPool.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.TracNo;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class FillBankCardInfoPresenter extends BasePresenter  {
    public UserRepository userRepository;
    public TransactionRepository transactionRepository;
    public View view;

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {
        // Hands this presenter to its View; the View's type is tied to this presenter through
        // BaseView<FillBankCardInfoPresenter>.
        view.setPresenter(this);
    }

    @Inject
    public FillBankCardInfoPresenter(UserRepository userRepository, TransactionRepository transactionRepository, View view) {
        this.userRepository = userRepository;
        this.transactionRepository = transactionRepository;
        this.view = view;
    }

    public void epaySignInfoCommit(String cardNo, String userName, String acctType,String certNo,String cardPhone,String expireDate,
                String cvn,String channelCode,String merchantCode,String busiCode){
        view.showWaiting();
        // The user id is read when the request is sent, so getUser has to return a user at that
        // point.
        transactionRepository.epaySignInfoCommit(cardNo,userName,acctType,certNo,cardPhone,expireDate,cvn,userRepository.getUser().getUserId(),
                channelCode,merchantCode,busiCode, new RemoteCallback<BasicResponse<TracNo>>() {
                    @Override
                    public void onFailure(Call<BasicResponse<TracNo>> call, Throwable t) {
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<TracNo>> call, Response<BasicResponse<TracNo>> response) {
                        view.dismissWaiting();
                        // Success needs both an HTTP success and a body reporting success; an HTTP
                        // success whose body reports failure falls through to the message toast
                        // below.
                        if(response.isSuccessful()&& response.body().isSuccess()){
                            TracNo tracNo = response.body().getArgs();
                            view.goToNextActivity(tracNo.getTracNo(), userRepository.getUser().getUserId());

                        }else if (response.body() != null) {
                            view.showToast(response.body().getMessage());
                        } else {
                            // error responses carry no body
                            view.showCommonErrorToast();
                        }

                    }

                    @Override
                    public void onNetworkError(Call<BasicResponse<TracNo>> call, IOException e) {
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Implemented by the activity, which receives the trace number and user id on success.
     */
    public interface View extends BaseView<FillBankCardInfoPresenter> {

        void goToNextActivity(String tracNo, String userId);

    }




}
