/*
 * Presenter for the bank card detail screen that asks the user repository to unbind one card for
 * the current user and reports the result to its View. The View and repository come in through
 * constructor injection. Each network callback first dismisses the waiting indicator, then either
 * signals a successful delete or shows a toast.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class CardDetailPresenter extends BasePresenter {

    public interface View extends BaseView<CardDetailActivity> {
        void onDeleteSuccess();
    }

    private View view;
    private UserRepository userRepository;

    @Inject
    public CardDetailPresenter(View view, UserRepository userRepository){
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Unbinds cardNum for the user id read from the repository's current user at call time, and
     * adds the call to the pool returned by getRetrofitCallPool.
     */
    public void unbindBankCard(String cardNum){
        userRepository.unbindBankCard(userRepository.getUser().getUserId(), cardNum, new RemoteCallback<BasicResponse>() {
            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                // Success needs both the body's own flag and an HTTP success status; any other
                // answer shows the server's message instead.
                if(response.body().isSuccess() && response.isSuccessful()){
                    view.onDeleteSuccess();
                }else{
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
