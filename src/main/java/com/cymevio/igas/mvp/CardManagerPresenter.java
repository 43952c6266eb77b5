/*
 * Presenter for the bank card list that reads the current user's bank info and queries the server
 * for all of the user's cards. Results go back only through the View. A successful answer hands
 * the card list to handlerSelectAllBankCard, while response code 203005 and onFailure switch the
 * screen to its empty state. Every callback dismisses the waiting indicator first.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.BankCardInfoPojo;
import com.cymevio.igas.pojo.BankCardPojo;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description:银行卡管理
 */

public class CardManagerPresenter extends BasePresenter {

    public interface View extends BaseView<CardManagerPresenter> {
        void handlerSelectAllBankCard(List<BankCardPojo> result);
        void onNoCard();
    }

    private View view;
    private UserRepository userRepository;

    @Inject
    public CardManagerPresenter(View view, UserRepository userRepository){
        this.view = view;
        this.userRepository = userRepository;
    }

    public List<BankCardInfoPojo> getBankInfo(){
        // Returns the bank info list of the repository's current user directly, unlike
        // selectAllBankCard, which answers through the View.
        return userRepository.getUser().getBankInfo();
    }

    public void selectAllBankCard(){
        userRepository.selectAllBankCard(userRepository.getUser().getUserId(), new RemoteCallback<BasicResponse<List<BankCardPojo>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<BankCardPojo>>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<BankCardPojo>>> call, Response<BasicResponse<List<BankCardPojo>>> response) {
                view.dismissWaiting();
                if(response.body().isSuccess() && response.isSuccessful()){
                    view.handlerSelectAllBankCard(response.body().getResult());
                }else if("203005".equals(response.body().getResponseCode())){
                    view.onNoCard();
                } else{
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<BankCardPojo>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                // After the error toast the empty state is also shown, so the activity hides the
                // old list.
                view.onNoCard();
            }
        }).addToPool(getRetrofitCallPool());
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }
}
