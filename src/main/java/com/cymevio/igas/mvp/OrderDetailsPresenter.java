/*
 * Loads order details for a screen. getTransactionDetail asks TransactionRepository and
 * getChargeRecordDetail asks MobileChargeRepository, both by batch number and business code. Each
 * sends its TransactionDetails result to a different View callback. Every callback first clears
 * the waiting indicator, then shows the result, the body's message, or a common or network error
 * toast. Each call is added to the BasePresenter call pool.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.TransactionDetails;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.MobileChargeRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailsPresenter extends BasePresenter {

    /**
     * Both callbacks receive TransactionDetails. Which one fires tells the view whether the data
     * came from the transaction query or the charge record query.
     */
    public interface View extends BaseView<OrderDetailsPresenter> {

        //查询交易详情
        void onTransactionDetailGet(TransactionDetails details);

        void onChargeRecordGet(TransactionDetails details);
    }

    private View view;

    private TransactionRepository transactionRepository;

    private MobileChargeRepository mobileChargeRepository;

    private UserRepository userRepository;

    @Inject
    public OrderDetailsPresenter(View view, TransactionRepository transactionRepository, MobileChargeRepository mobileChargeRepository,
                                 UserRepository userRepository) {
        this.view = view;
        this.transactionRepository = transactionRepository;
        this.mobileChargeRepository = mobileChargeRepository;
        this.userRepository = userRepository;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Returns the whole current user object as UserRepository holds it.
     */
    public User getUser() {
        return userRepository.getUser();
    }

    /**
     * Both arguments go to the repository unchecked. A success body's result reaches
     * onTransactionDetailGet; otherwise the body's message is shown.
     */
    public void getTransactionDetail(String transactionBatchNum, String businessCode) {
        transactionRepository.getTransactionDetail(transactionBatchNum, businessCode, new RemoteCallback<BasicResponse<TransactionDetails>>() {
            @Override
            public void onResponse(Call<BasicResponse<TransactionDetails>> call, Response<BasicResponse<TransactionDetails>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.onTransactionDetailGet(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<TransactionDetails>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<TransactionDetails>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                ex.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Same flow as getTransactionDetail, but through MobileChargeRepository, and the result is
     * delivered to onChargeRecordGet.
     */
    public void getChargeRecordDetail(String transactionBatchNum, String businessCode) {
        mobileChargeRepository.getChargeRecordDetail(transactionBatchNum, businessCode, new RemoteCallback<BasicResponse<TransactionDetails>>() {
            // The order in which these handlers are declared has no effect; each one is called
            // separately by the callback machinery.
            @Override
            public void onNetworkError(Call<BasicResponse<TransactionDetails>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                ex.printStackTrace();
            }

            @Override
            public void onResponse(Call<BasicResponse<TransactionDetails>> call, Response<BasicResponse<TransactionDetails>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.onChargeRecordGet(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<TransactionDetails>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }


}
