/*
 * Looks up the status of a finished payment and reports it to its View. getPayDetails picks one of
 * two queries by business type: getTransactionAndPayStatus for the IoT and card kinds, and
 * getPayInfo for the other listed kinds. Both queries store the business type and pay batch number
 * in fields, show a querying state, and then either deliver the result through getGasOrderInfo or
 * ask the view to query again through reQuerying. setupListeners registers the presenter with its
 * view.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.TransactionAndPayStatus;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.enums.BizTypeEnum;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class PaySuccessPresenter extends BasePresenter {
    private PaySuccessPresenter.View view;
    private UserRepository userRepository;
    private TransactionRepository transactionRepository;
    /**
     * Last pay batch number sent by either query; it is null until one of them runs.
     */
    private String payBatchNum;
    /**
     * Business type of the last query, read back through getBizTypeEnum.
     */
    private BizTypeEnum bizTypeEnum;

    @Override
    protected void start() {
    }

    @Inject
    public PaySuccessPresenter(View view,TransactionRepository transactionRepository,UserRepository userRepository){
        this.view=view;
        this.transactionRepository=transactionRepository;
        this.userRepository=userRepository;
    }

    /**
     * 获取当前用户
     * @return
     */
    public User getUser(){
        return userRepository.getUser();
    }

    /**
     * 获取订单详细，使用上次查询保存的支付批次号
     * @param bizTypeEnum
     * @param transactionBatchNum
     */
    public  void getPayDetails(BizTypeEnum bizTypeEnum,String transactionBatchNum){

        // A null type throws NullPointerException at this switch. Types not listed in either group
        // start no query.
        switch (bizTypeEnum){
            case IOT:
            case IC:
            case ESLINKIC_IC:
            case ESLINKIC_MEC:
              // For example, after a query stored pay batch number P, getPayDetails(IOT, T) sends
              // P again together with T.
              getTransactionAndPayStatus(bizTypeEnum,payBatchNum,transactionBatchNum);
            break;
            case JUSHIHUI:
            case ELECTRICITY:
            case TELEPHONE:
            case WATER:
                getPayInfo(bizTypeEnum,payBatchNum);
            break;
        }
    }

    public RemoteCall<BasicResponse<TransactionAndPayStatus>> getTransactionAndPayStatus(BizTypeEnum bizTypeEnum, String payBatchNum, String transactionBatchNum) {

        // State is stored before the request is made, so getBizTypeEnum reflects this query while
        // it is still in flight.
        this.payBatchNum=payBatchNum;
        this.bizTypeEnum=bizTypeEnum;
        view.showQuering(bizTypeEnum);
        RemoteCall<BasicResponse<TransactionAndPayStatus>> call = transactionRepository.getTransactionAndPayStatus(payBatchNum, transactionBatchNum, new RemoteCallback<BasicResponse<TransactionAndPayStatus>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<TransactionAndPayStatus>> call, IOException ex) {
                ex.printStackTrace();
                // A network error, an unsuccessful body and a failure all lead to reQuerying. Only
                // the network error and the failure also show a toast.
                view.reQuerying();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<TransactionAndPayStatus>> call, Response<BasicResponse<TransactionAndPayStatus>> response) {
                if(response.body().isSuccess()){
                    view.getGasOrderInfo(response.body().getResult());
                }else{
                   view.reQuerying();

                }
            }

            @Override
            public void onFailure(Call<BasicResponse<TransactionAndPayStatus>> call, Throwable t) {
                t.printStackTrace();
                view.reQuerying();
                view.showCommonErrorToast();
            }
        });
        // The call is returned so the caller keeps a handle on the request.
        return call;
    }

    public BizTypeEnum getBizTypeEnum(){
        return bizTypeEnum;
    }
    /**
     * Same flow as getTransactionAndPayStatus, but it sends only the pay batch number and adds the
     * call to the pool before returning it.
     */
    public RemoteCall<BasicResponse<TransactionAndPayStatus>> getPayInfo(BizTypeEnum bizTypeEnum,String payBatchNum) {
        this.bizTypeEnum=bizTypeEnum;
         this.payBatchNum=payBatchNum;
        view.showQuering(bizTypeEnum);
        RemoteCall<BasicResponse<TransactionAndPayStatus>> call = transactionRepository.getPayInfo(payBatchNum, new RemoteCallback<BasicResponse<TransactionAndPayStatus>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<TransactionAndPayStatus>> call, IOException ex) {
                ex.printStackTrace();
                view.reQuerying();
                view.showNetworkErrorToast();
                   }

            @Override
            public void onResponse(Call<BasicResponse<TransactionAndPayStatus>> call, Response<BasicResponse<TransactionAndPayStatus>> response) {
                if(response.body().isSuccess()){
                    view.getGasOrderInfo(response.body().getResult());
                }else {
                    view.reQuerying();
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<TransactionAndPayStatus>> call, Throwable t) {
                // A failure here only asks for another query; no toast is shown.
                t.printStackTrace();
                view.reQuerying();
            }
        });
        call.addToPool(getRetrofitCallPool());
        return call;
    }


    /**
     * showQuering starts the querying state for a business type, getGasOrderInfo delivers a
     * result, and reQuerying is called after any failed or unsuccessful query.
     */
    public interface View extends BaseView<PaySuccessPresenter> {

        void showQuering(BizTypeEnum bizTypeEnum);

        void getGasOrderInfo(TransactionAndPayStatus transactionAndPayStatus);

        void reQuerying();


    }


    @Inject
    @Override
    protected void setupListeners() {

        view.setPresenter(this);
    }
}
