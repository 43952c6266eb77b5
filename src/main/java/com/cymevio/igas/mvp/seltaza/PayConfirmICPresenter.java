/*
 * Runs the IC card gas purchase screen. It can request a Seltaza order for a meter, and it can
 * place a buy-gas order; each outcome is reported through the nested View contract. Both methods
 * call showWaiting first, and every callback path calls dismissWaiting before any other view call.
 * Every request is added to the pool from getRetrofitCallPool. The view arrives through the
 * constructor, and setupListeners hands this presenter back to it.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.SeltazaOrder;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class PayConfirmICPresenter extends BasePresenter {

    /**
     * Key looked up in the result map of a successful buyGasOrder response; its value is passed on
     * as a string.
     */
    public static final String TRANSACTION_BATCH_NUM = "transactionBatchNum";

    public UserRepository userRepository;
    public TransactionRepository transactionRepository;
    public MeterRepository meterRepository;
    public View view;

    @Inject
    public PayConfirmICPresenter(UserRepository userRepository,
                                 TransactionRepository transactionRepository,
                                 MeterRepository meterRepository,
                                 View view) {
        this.userRepository = userRepository;
        this.transactionRepository = transactionRepository;
        this.meterRepository = meterRepository;
        this.view = view;
    }

    @Override
    protected void start() {
    }

    @Override
    protected void setupListeners() {
        // The view is injected into this presenter, but the view does not yet know it; this call
        // supplies the back-link.
        view.setPresenter(this);
    }

    /**
     * 获取订单
     */
    public void orderSeltazaMeter(String userNo, String readCardId, String appMeterId, String purchaseGas, String cardNo) {
        view.showWaiting();
        // Unlike buyGasOrder, a network error or failure here only shows a toast;
        // buyGasOrderFailed is called only when a response arrives that is not a success.
        meterRepository.orderSeltazaMeter(userNo, readCardId, appMeterId, purchaseGas, cardNo, new RemoteCallback<BasicResponse<SeltazaOrder>>() {

            @Override
            public void onNetworkError(Call<BasicResponse<SeltazaOrder>> call, IOException exception) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<SeltazaOrder>> call, Response<BasicResponse<SeltazaOrder>> response) {
                view.dismissWaiting();
                // Success needs both an HTTP success status and the body's own success flag; any
                // other response shows the body's message instead.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    SeltazaOrder seltazaOrder = response.body().getResult();
                    view.setOrderInfo(seltazaOrder);
                } else {
                    view.showToast(response.body().getMessage());
                    view.buyGasOrderFailed();
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<SeltazaOrder>> call, Throwable throwable) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * 下单
     */
    public void buyGasOrder(String companyCode,
                            final String amount,
                            final String buyGasAmount,
                            final String businessCode,
                            final String archivesCode,
                            final String payAgency,
                            String appMeterId,
                            String computationRule,
                            String seltazaOrderId,
                            String subOrgCode,
                            String cardNo) {

        view.showWaiting();
        // The user id is read from userRepository when this call is made and is not a caller
        // argument.
        transactionRepository.buyGasOrder(companyCode, amount,
                userRepository.getUser().getUserId(), buyGasAmount,
                businessCode,
                archivesCode, payAgency, appMeterId, computationRule, seltazaOrderId, subOrgCode, cardNo,
                new RemoteCallback<BasicResponse>() {

                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException exception) {
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                        view.buyGasOrderFailed();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        view.dismissWaiting();
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            // The result is untyped in BasicResponse, so it is cast to a map. For
                            // example, a result of {transactionBatchNum: 123} gives
                            // buyGasOrderSuccess("123").
                            Map<String, Object> map = (Map<String, Object>) response.body().getResult();
                            view.buyGasOrderSuccess(map.get(TRANSACTION_BATCH_NUM).toString());
                        } else if ("901016".equals(response.body().getResponseCode())) {
                            String debt = response.body().getResult().toString();
                            view.buyGasOrderException(debt);
                        } else {
                            view.showToast(response.body().getMessage());
                            view.buyGasOrderFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable throwable) {
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                        view.buyGasOrderFailed();
                    }
                }).addToPool(getRetrofitCallPool());

    }

    /**
     * Callbacks the presenter uses to report results: an order to show, a placed order with its
     * batch number, the debt case, and failure.
     */
    public interface View extends BaseView<PayConfirmICPresenter> {
        void buyGasOrderSuccess(String transactionBatchNum);

        void buyGasOrderException(String debt);

        void buyGasOrderFailed();

        void setOrderInfo(SeltazaOrder seltazaOrder);
    }
}
