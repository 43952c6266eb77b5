/*
 * Drives a bill-payment confirmation screen: queryBillInfo fetches the bill for a user and company
 * and pushes it to the View, and seltazaBillOrder submits the chosen fees as an order and hands
 * the returned transaction batch number to View.order. Both methods show a waiting indicator first
 * and dismiss it in every callback branch, so each network outcome leaves the screen idle again.
 * The repositories and the View arrive through the injected constructor, and setupListeners
 * registers this presenter back on the View. Each request's call is added to the pool from
 * getRetrofitCallPool.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.BillInfo;
import com.cymevio.igas.data.model.BillOrder;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class PayConfirmMecPresenter extends BasePresenter {
    /**
     * The screen this presenter updates; it is set once in the constructor and used from every
     * callback.
     */
    public com.cymevio.igas.mvp.seltaza.PayConfirmMecPresenter.View view;

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {
        // Gives the View a back-reference so its user actions can reach this presenter.
        view.setPresenter(this);
    }

    /**
     * Callbacks the presenter uses to render results; the waiting and toast methods it also calls
     * are not declared here, so they come from BaseView.
     */
    public interface View extends BaseView<PayConfirmMecPresenter> {
        void setBillInfo(BillInfo billInfo);

        /**
         * Receives the transaction batch number of a newly created order.
         */
        void order( String id);

        void setBuntonEnable();

        void setBuntonUnable();

        void showEmptyView();

        void showErrView();
    }

    public UserRepository userRepository;
    public MeterRepository meterRepository;
    public TransactionRepository transactionRepository;

    /**
     * Dagger builds this through PayConfirmMecPresenter_Factory, which passes the repositories and
     * the View in this parameter order.
     */
    @Inject
    public PayConfirmMecPresenter(UserRepository userRepository, MeterRepository meterRepository,  TransactionRepository transactionRepository, com.cymevio.igas.mvp.seltaza.PayConfirmMecPresenter.View view) {
        this.userRepository = userRepository;
        this.meterRepository = meterRepository;
        this.transactionRepository = transactionRepository;
        this.view = view;
    }

    /**
     * A response has three outcomes: success on both the body and the HTTP status sets the bill,
     * response code "0401" shows the empty view, and anything else shows the server message plus
     * the error view.
     */
    public void queryBillInfo(String userNo, String companyCode) {
        view.showWaiting();
        meterRepository.queryBillInfo(userNo, companyCode, new RemoteCallback<BasicResponse<BillInfo>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<BillInfo>> call, IOException ex) {
                view.dismissWaiting();
                // A network error only shows a toast, while error responses and other failures
                // also switch to the error view.
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<BillInfo>> call, Response<BasicResponse<BillInfo>> response) {
                view.dismissWaiting();

                if (response.body().isSuccess() &&   response.isSuccessful()) {
                    BillInfo billInfo = response.body().getResult();
                    view.setBillInfo(billInfo);
                } else if("0401".equals(response.body().getResponseCode())) {
                    view.showEmptyView();
                }else {
                    view.showToast(response.body().getMessage());
                    view.showErrView();
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<BillInfo>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                view.showErrView();
            }
        }).addToPool(getRetrofitCallPool());
    }


    /**
     * Passes every amount and fee identifier on as a string, unchanged, and adds the current
     * user's id, which is read from userRepository when the call is made; feeIdCount and feeIds
     * are not checked against each other.
     */
    public void seltazaBillOrder(String userNo, String userTypeNo, String organizationNo, String accountBalance, String payMoney,
                                String feeIdCount, String feeIds, String companyCode, String businessCode, String appMeterId, String subOrgCode) {
        view.showWaiting();
        transactionRepository.seltazaBillOrder(userNo, userTypeNo, organizationNo, accountBalance, payMoney, feeIdCount, feeIds, companyCode, businessCode, appMeterId,userRepository.getUser().getUserId(), subOrgCode, new RemoteCallback<BasicResponse<BillOrder>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<BillOrder>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<BillOrder>> call, Response<BasicResponse<BillOrder>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess() &&   response.isSuccessful()) {
                    BillOrder billOrder = response.body().getResult();
                    // Only the batch number is passed on; the rest of the BillOrder is not used
                    // here.
                    view.order(billOrder.getTransactionBatchNum());
                } else {
                    // A failed order only shows the server message; unlike queryBillInfo, there is
                    // no error view and no response code gets special handling.
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<BillOrder>> call, Throwable t) {
                view.dismissWaiting();
                // Failures here also show no error view, so the screen keeps whatever it displayed
                // before the order.
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());

    }
}
