/*
 * Turns requests from the water and electricity payment screen into remote calls and routes each
 * outcome back to the View. queryRedPack goes to RedPacketRepository, and waterOrder and
 * electOrder go to TransactionRepository. Each call adds the current user's phone or id, read
 * through UserRepository at call time. Its callback then either hands a successful BasicResponse
 * result to the matching view handler or shows the server message, a common error or a network
 * error as a toast. Every call is registered in the call pool from BasePresenter, and start and
 * setupListeners do nothing.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.data.model.WaterAndElectOrderResult;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.RedEnvelopePojo;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class WaterAndElectricityPaymentPresenter extends BasePresenter {

    RedPacketRepository redPacketRepository;
    TransactionRepository transactionRepository;
    /**
     * Taken from the application singleton when the presenter is built rather than injected, so
     * IGasApplication must already have an instance by then.
     */
    UserRepository userRepository = IGasApplication.getInstance().getUserRepository();
    View view;

    /**
     * Dagger reaches this constructor through WaterAndElectricityPaymentPresenter_Factory, which
     * supplies the View from WaterAndElectricityPaymentPresenterModule.
     */
    @Inject
    public WaterAndElectricityPaymentPresenter(View view, RedPacketRepository redPacketRepository, TransactionRepository transactionRepository) {
        this.view = view;
        this.redPacketRepository = redPacketRepository;
        this.transactionRepository = transactionRepository;
    }
//查询所有红包
    public void queryRedPack(String redPackStatus) {
        // The phone number of the user held at call time and the caller's status filter go to the
        // repository; the status string is passed on unchanged.
        redPacketRepository.queryRedPack(getPhone(), redPackStatus, new RemoteCallback<BasicResponse<List<RedEnvelopePojo>>>() {
            @Override
            public void onResponse(Call<BasicResponse<List<RedEnvelopePojo>>> call, Response<BasicResponse<List<RedEnvelopePojo>>> response) {
                // The waiting indicator is closed first in all three callbacks, so the view is not
                // left waiting whether the call succeeds, is rejected by the server or fails.
                view.dismissWaiting();
                // A reply the server marks unsuccessful still arrives in onResponse; isSuccess
                // decides between delivering the list and showing the server's own message.
                if (response.body().isSuccess()) {
                    view.handlerGetAllRedPack(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<RedEnvelopePojo>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<List<RedEnvelopePojo>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                e.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

    //水费下单
    public void waterOrder(String productCode,String wrAccount,String provice,String city,String company,String bill) {
        // The user id goes in front of the caller's six values, and all are strings, so a swapped
        // argument still compiles; the order must match TransactionRepository.waterOrder.
        transactionRepository.waterOrder(getUserId(),productCode,wrAccount,provice,city,company,bill,new RemoteCallback<BasicResponse<WaterAndElectOrderResult>>() {
            @Override
            public void onResponse(Call<BasicResponse<WaterAndElectOrderResult>> call, Response<BasicResponse<WaterAndElectOrderResult>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    // Success hands the order result to the water handler; electOrder returns the
                    // same result type but uses its own handler.
                    view.handlerPlaceWaterOrder(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<WaterAndElectOrderResult>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<WaterAndElectOrderResult>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                e.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

    //电费下单
    public void electOrder(String productCode,String paymentNumber,String companyName,String rechargeMoney,String province,String city) {
        // Same flow as waterOrder, but here payment number, company name and amount come before
        // province and city.
        transactionRepository.electOrder(getUserId(),productCode,paymentNumber,companyName,rechargeMoney,province,city,new RemoteCallback<BasicResponse<WaterAndElectOrderResult>>() {
            @Override
            public void onResponse(Call<BasicResponse<WaterAndElectOrderResult>> call, Response<BasicResponse<WaterAndElectOrderResult>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.handlerPlaceElectricityOrder(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<WaterAndElectOrderResult>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<WaterAndElectOrderResult>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                e.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Reads whatever user the repository holds at the moment of each call, so a change of user
     * between calls is picked up.
     */
    private String getPhone() {
        return userRepository.getUser().getPhone();
    }
    public String getUserId(){
        return userRepository.getUser().getUserId();
    }
    @Override
    protected void start() {
    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Each handler receives the unwrapped result of a successful response; dismissWaiting and the
     * toast methods used above come through BaseView, since this interface declares only these
     * three.
     */
    public interface View extends BaseView<WaterAndElectricityPaymentPresenter> {
        void handlerGetAllRedPack(List<RedEnvelopePojo> list);
        void handlerPlaceWaterOrder(WaterAndElectOrderResult goodsOrder);
        void handlerPlaceElectricityOrder(WaterAndElectOrderResult goodsOrder);
    }
}
