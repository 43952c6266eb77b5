/*
 * Drives the IoT meter gas payment confirmation screen. Each public request method starts a
 * repository call whose RemoteCallback reports back to the injected View, and every such call is
 * added to the base presenter's retrofit call pool. reVerification checks the archive and amount,
 * then either lets the view go on through payConfirm or shows a debt dialog. buyGasOrder creates
 * an order and hands the view its transaction batch number. getIotMeters and getIotLadderPrice
 * fetch meter details and ladder prices. Most callbacks dismiss the waiting indicator, so a caller
 * that shows it relies on the callback to clear it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.Debt;
import com.cymevio.igas.data.model.IOTLadderPriceList;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.IotDetailInfoPojo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class PayConfirmIOTPresenter extends BasePresenter {
    /**
     * 交易批次号
     */
    public final static String TRANSACTION_BATCH_NUM="transactionBatchNum";
    /**
     * Set once in the constructor; every callback below reports through it.
     */
    private View view;
    private UserRepository userRepository;
    private TransactionRepository transactionRepository;
    private RedPacketRepository redPacketRepository;
    private MeterRepository meterRepository;
    @Override
    protected void start() {

    }

    @Inject
    public PayConfirmIOTPresenter(View  view,UserRepository userRepository,TransactionRepository transactionRepository,
                                  RedPacketRepository redPacketRepository,MeterRepository meterRepository){
        this.view=view;
        this.userRepository=userRepository;
        this.transactionRepository=transactionRepository;
        this.redPacketRepository=redPacketRepository;
        this.meterRepository=meterRepository;
    }

    /**
     * 获取当前用户
     * @return
     */
    public User getUser(){
        return userRepository.getUser();
    }

    /**
     * 购气生成订单
     * @param companyCode
     * @param amount
     * @param buyGasAmount
     * @param businessCode
     * @param archivesCode
     * @param payAgency
     * @param appMeterId
     * @param computationRule
     * @param cardNo
     */

    public void buyGasOrder(String companyCode, String amount, String buyGasAmount, String businessCode, String archivesCode,
                            String payAgency, String appMeterId, String computationRule, String cardNo) {
        // getUser() must return a user here, because its id is read straight away. The two null
        // arguments pass null for those order parameters.
        transactionRepository.buyGasOrder(companyCode,amount,getUser().getUserId(),buyGasAmount,businessCode,archivesCode,payAgency,
                appMeterId,computationRule,null,null, cardNo,new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        // The request succeeds only when both the HTTP status and the body's flag
                        // report success. Any other outcome shows the server message and reports
                        // the failure to the view.
                        if(response.isSuccessful()&&response.body().isSuccess()){
                            // The result is untyped, so it is cast to a map. The batch-number
                            // entry must be present, because toString is called on it.
                            Map<String,Object> map= (Map<java.lang.String, java.lang.Object>) response.body().getResult();
                            view.onBuyGasOrderSuccess(map.get(TRANSACTION_BATCH_NUM).toString());
                        }else{
                            view.showToast(response.body().getMessage());
                            view.onBusSuccessFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        view.showCommonErrorToast();
                        view.dismissWaiting();
                        view.onBusSuccessFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    public void reVerification(String archivesCode, String money) {

        // The waiting indicator shown here is dismissed in each of the three callbacks below.
        view.showWaiting();
        meterRepository.reVerification(archivesCode,money, new RemoteCallback<BasicResponse<Debt>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<Debt>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<Debt>> call, Response<BasicResponse<Debt>> response) {
                view.dismissWaiting();
                // Both the body flag and the HTTP status must report success before the view may
                // go on through payConfirm.
                if (response.body().isSuccess() && response.isSuccessful()) {
                    view.payConfirm();
                } else if ("901016".equals(response.body().getResponseCode())) {
                    Debt debt = response.body().getArgs();
                    String debtAmount = debt.getTotalDebtFee();
                    // The fee must parse as a number; its sign is dropped, and it is cut to two
                    // decimals rather than rounded. For example, "-12.345" gives 12.345, which
                    // moves right to 1234.5, truncates to 1234 and divides back to 12.34, shown as
                    // "12.34". A whole fee such as "12" is shown as "12.0".
                    double temp = Math.abs(Double.parseDouble(debtAmount));
                    int x = BigDecimal.valueOf(temp).movePointRight(2).intValue();
                    temp = x / 100.0;
                    view.showDebtDialog(temp + "");
                    // The action is re-enabled on the debt, error-message and failure paths.
                    view.setButonEnable();
                }else{
                    view.setButonEnable();
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<Debt>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                view.setButonEnable();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * 物联网表查询
     * @param appMeterId
     */
    public void getIotMeters(String appMeterId) {
        // No waiting indicator is shown here; the callbacks only dismiss one the caller may have
        // shown.
        meterRepository.getIotMeters(appMeterId, new RemoteCallback<BasicResponse<List<IotDetailInfoPojo>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<IotDetailInfoPojo>>> call, IOException ex) {
                ex.printStackTrace();
                view.showNetworkErrorToast();
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<IotDetailInfoPojo>>> call, Response<BasicResponse<List<IotDetailInfoPojo>>> response) {
                view.dismissWaiting();
                // Only the body flag is checked here, not the HTTP status. On failure the view
                // gets the server message and then onGetIotMetersFail.
                if(response.body().isSuccess()){
                    view.onGetIotMetersSuccess(response.body().getResult());
                }else{
                    view.showToast(response.body().getMessage());
                    view.onGetIotMetersFail();
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<IotDetailInfoPojo>>> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.showCommonErrorToast();
                view.onGetIotMetersFail();
            }
        }).addToPool(getRetrofitCallPool());
    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Screen contract. showDebtDialog, setButonEnable and payConfirm answer reVerification;
     * onBuyGasOrderSuccess and onBusSuccessFail answer buyGasOrder. onGetIotMetersSuccess and
     * onGetIotMetersFail answer getIotMeters, and onGetIotLadderPrice answers getIotLadderPrice.
     */
    public interface View extends BaseView<PayConfirmIOTPresenter>{

        void showDebtDialog(String content);

        void setButonEnable();

        void payConfirm();


        void onBuyGasOrderSuccess(String object);

        void onBusSuccessFail();

        void onGetIotMetersSuccess(List<IotDetailInfoPojo> iotMetersList);

        void onGetIotMetersFail();

        void onGetIotLadderPrice(IOTLadderPriceList iotLadderPriceList);
    }


    /**
     * 获取阶梯价格
     * @param archivesCode
     */
    public void getIotLadderPrice(String archivesCode) {
        // Like getIotMeters, this shows no waiting indicator, but every callback dismisses it.
        meterRepository.getIotLadderPrice(archivesCode, new RemoteCallback<BasicResponse<IOTLadderPriceList>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<IOTLadderPriceList>> call, IOException ex) {
                ex.printStackTrace();
                view.showNetworkErrorToast();
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse<IOTLadderPriceList>> call, Response<BasicResponse<IOTLadderPriceList>> response) {
                view.dismissWaiting();
                if(response.body().isSuccess()){
                    view.onGetIotLadderPrice(response.body().getResult());
                }else{
                    // The View has no ladder-price failure callback, so a rejected request is
                    // reported only by this toast.
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<IOTLadderPriceList>> call, Throwable t) {
                t.printStackTrace();
                view.showCommonErrorToast();
                view.dismissWaiting();
            }
        }).addToPool(getRetrofitCallPool());
    }

}
