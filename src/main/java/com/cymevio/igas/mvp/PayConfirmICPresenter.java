/*
 * Drives the IC card gas payment screen. It asks the meter repository for a ladder price list or
 * for the cost of a purchase, and asks the transaction repository to place a buy-gas order for the
 * current user. Each request is asynchronous, and its callback reports back through the View
 * interface, choosing a success, message or failure method depending on the response. Every
 * request is added to the call pool returned by getRetrofitCallPool().
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.ICLadderPriceList;
import com.cymevio.igas.data.model.PriceCount;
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

public class PayConfirmICPresenter extends BasePresenter{
    /**
     * Key of the result-map entry whose value is passed to buyGasOrderSuccess as the batch number.
     */
    public static final String TRANSACTION_BATCH_NUM = "transactionBatchNum";
    public View view;
    public UserRepository userRepository;
    public TransactionRepository transactionRepository;
    public MeterRepository meterRepository;
    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    @Inject
    public PayConfirmICPresenter(UserRepository userRepository, TransactionRepository transactionRepository, MeterRepository meterRepository,View view){
        this.userRepository = userRepository;
        this.transactionRepository = transactionRepository;
        this.meterRepository = meterRepository;
        this.view = view;
    }
    /**
     * Requests the cost of a purchase; on success only the cost amount reaches view.buyGasOrder,
     * and on failure or network error calMoneyFaild follows the toast. No waiting indicator is
     * shown for this request.
     */
    public void getPriceCount(String householdNum, String merchantCode, String purchases) {
        meterRepository.getPriceCount(householdNum,merchantCode,purchases,new RemoteCallback<BasicResponse<PriceCount>>() {
            @Override
            public void onResponse(Call<BasicResponse<PriceCount>> call, Response<BasicResponse<PriceCount>> response) {
                // Both the HTTP status and the body's own success flag must hold; anything else
                // goes to the else branch, which reads the message from the body.
                if(response.isSuccessful() && response.body().isSuccess()){
                    PriceCount priceCount = response.body().getResult();
                    view.buyGasOrder(priceCount.getCostAmount());
                }else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<PriceCount>> call, Throwable t) {
                view.showCommonErrorToast();
                view.calMoneyFaild();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<PriceCount>> call, IOException ex) {
                view.showNetworkErrorToast();
                view.calMoneyFaild();
            }
        }).addToPool(getRetrofitCallPool());
    }
    /**
     * Loads the ladder price list for a popup; each of the three callbacks first dismisses the
     * waiting indicator shown here.
     */
    public void getPrice(String householdNum, String merchantCode) {
        view.showWaiting();
        meterRepository.getICLadderPrice(householdNum, merchantCode,new RemoteCallback<BasicResponse<ICLadderPriceList>>() {
            @Override
            public void onResponse(Call<BasicResponse<ICLadderPriceList>> call, Response<BasicResponse<ICLadderPriceList>> response) {
                view.dismissWaiting();;
                if(response.isSuccessful() && response.body().isSuccess()){
                    ICLadderPriceList icLadderPriceList = response.body().getResult();
                    view.showLadderPricePupopWindow(icLadderPriceList);
                }else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<ICLadderPriceList>> call, Throwable t) {
                view.dismissWaiting();;
                view.showCommonErrorToast();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<ICLadderPriceList>> call, IOException ex) {
                view.dismissWaiting();;
                view.showNetworkErrorToast();
            }
        }).addToPool(getRetrofitCallPool());;
    }

    /**
     * Places a buy-gas order, adding the current user's id and passing null for two of the
     * repository call's parameters.
     */
    public void buyGasOrder(String companyCode, String amount, String buyGasAmount, String businessCode, String archivesCode, String payAgency, String appMeterId, String computationRule, String cardNo) {
        view.showWaiting();
        // getUser() is read while the request is built, so a user must already be held by the
        // repository.
        transactionRepository.buyGasOrder(companyCode,amount,userRepository.getUser().getUserId(),buyGasAmount,businessCode,archivesCode,payAgency, appMeterId, computationRule,null,null,cardNo,new RemoteCallback<BasicResponse>() {
            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                view.buyGasOrderFailed();
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {

                view.dismissWaiting();
                // Three outcomes: success forwards the batch number from the result map, response
                // code 901016 forwards the result's string form to buyGasOrderException, and
                // anything else shows the body's message and calls buyGasOrderFailed.
                if(response.isSuccessful() && response.body().isSuccess()){
                    // The result is treated as a map, and its TRANSACTION_BATCH_NUM entry must be
                    // present because toString() is called on it.
                    Map<String,Object> map = (Map<String, Object>) response.body().getResult();
                    view.buyGasOrderSuccess(map.get(TRANSACTION_BATCH_NUM).toString());
                }else if("901016".equals(response.body().getResponseCode())){
                    String debt = response.body().getResult().toString();
                    view.buyGasOrderException(debt);
                }else {
                    view.showToast(response.body().getMessage());
                    view.buyGasOrderFailed();
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                view.buyGasOrderFailed();
            }
        }).addToPool(getRetrofitCallPool());;
    }

    /**
     * Callbacks the screen implements to receive prices, order outcomes and calculation failures.
     */
    public interface View extends BaseView<PayConfirmICPresenter> {
        void showLadderPricePupopWindow(ICLadderPriceList result);

        void buyGasOrder(String costAmount);

        void buyGasOrderSuccess(String transNum);

        void buyGasOrderException(String message);

        void buyGasOrderFailed();

        void calMoneyFaild();

    }
}
