/*
 * Drives a payment-choice screen. It asks the user repository for the payment channels usable for
 * a company and business type, flattens them into one list of PayChannelForAll rows for the View,
 * and separately asks the meter repository to check a gas account before payment. Each request
 * shows the View's waiting indicator first, and every callback path dismisses it before doing
 * anything else. A successful check calls View.pay(), while a debt answer opens a dialog with the
 * owed amount truncated to two decimals. Both calls are registered in the pool returned by
 * getRetrofitCallPool.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.BankCardInfo;
import com.cymevio.igas.data.model.Debt;
import com.cymevio.igas.data.model.PayChannel;
import com.cymevio.igas.data.model.PayChannelForAll;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.enums.PayTypeEnum;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ChoosePayForHistoryPresenter extends BasePresenter {


    /**
     * Screen callbacks. setupListeners hands this presenter to it, and both requests report their
     * results only through it.
     */
    public View view;
    public UserRepository userRepository;
    public MeterRepository meterRepository;
    public Context context;


    /**
     * Nothing is loaded on start; a request is sent only when a caller invokes
     * selectAllPaymentChannels or reVerification.
     */
    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    /**
     * Called by the injection factory with its providers' values in this parameter order; all four
     * are stored as given, with no null checks here.
     */
    @Inject
    public ChoosePayForHistoryPresenter(UserRepository userRepository, MeterRepository meterRepository, View view, Context context) {
        this.userRepository = userRepository;
        this.meterRepository = meterRepository;
        this.view = view;
        this.context = context;
    }


    /**
     * Besides BaseView's waiting and toast methods, the screen receives the flattened channel rows
     * in initArrayList and a ready-formatted debt amount in showDebtDialog. It must start the
     * payment itself when pay is called.
     */
    public interface View extends BaseView<ChoosePayForHistoryPresenter> {
        void initArrayList(List<PayChannelForAll> arrayList);

        void showDebtDialog(String debt);

        void pay();
    }


    /**
     * Fetches channels for the current user's id, the given company code and business type, with
     * the literal "1" as the third argument. For LL or EPAY channels that carry bank card info,
     * each card becomes a child row (childCode true, empty payChannel label) holding the card's
     * details, followed by one parent row labelled "其他银行卡" (other bank card). Without card info,
     * one parent row labelled "使用银行卡" (use bank card) is added. Any other type becomes one row
     * named after the channel.
     */
    public void selectAllPaymentChannels(String companyCode, String bizType) {
        view.showWaiting();
        userRepository.selectAllPaymentChannels(userRepository.getUser().getUserId(), companyCode, "1",
                bizType, new RemoteCallback<BasicResponse<List<PayChannel>>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<List<PayChannel>>> call, IOException e) {
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<List<PayChannel>>> call,
                                           Response<BasicResponse<List<PayChannel>>> response) {
                        view.dismissWaiting();
                        // Both the body's success flag and the HTTP status must hold. Otherwise
                        // the server's message is shown as a toast and the View's list is not
                        // touched.
                        if (response.body().isSuccess() && response.isSuccessful()) {
                            List<PayChannelForAll> arrayList = new ArrayList<>();
                            List<PayChannel> payChannels = response.body().getResult();
                            for (int i = 0; i < payChannels.size(); i++) {
                                PayChannelForAll payChannelForAll = new PayChannelForAll();
                                PayChannel payChannel = payChannels.get(i);
                                String payChannelCode = payChannel.getChannelCode();
                                String payChannelName = payChannel.getChannelName();
                                PayTypeEnum payType = PayTypeEnum.getPayType(payChannelCode);
                                String payChannelId = payChannel.getPayChannelId();
                                // Example: an EPAY channel with two saved cards yields three rows
                                // in order: card 1, card 2, then the "其他银行卡" row. An EPAY channel
                                // with no card list yields a single "使用银行卡" row.
                                if (PayTypeEnum.LL == payType || PayTypeEnum.EPAY == payType) {
                                    if ((payChannel != null) && (payChannel.getBankCardInfo() != null)) {
                                        List<BankCardInfo> bankCardInfoPojoList = payChannel.getBankCardInfo();
                                        for (int k = 0; k < bankCardInfoPojoList.size(); k++) {
                                            BankCardInfo bankCardInfo = bankCardInfoPojoList.get(k);
                                            PayChannelForAll addPayChannelForAll = new PayChannelForAll();
                                            addPayChannelForAll.setChildCode(true);
                                            addPayChannelForAll.setPayChannelId(payChannelId);
                                            addPayChannelForAll.setAccountName(bankCardInfo.getAccountName());
                                            addPayChannelForAll.setBankCode(bankCardInfo.getBankCode());
                                            addPayChannelForAll.setBankName(bankCardInfo.getBankName());
                                            addPayChannelForAll.setCardNum(bankCardInfo.getCardNum());
                                            addPayChannelForAll.setBankCardType(bankCardInfo.getBankCardType());
                                            addPayChannelForAll.setCertificateNum(bankCardInfo.getCertificateNum());
                                            addPayChannelForAll.setMobile(bankCardInfo.getMobile());
                                            addPayChannelForAll.setNoAgree(bankCardInfo.getNoAgree());
                                            addPayChannelForAll.setPayChannel("");
                                            addPayChannelForAll.setChannelCode(payChannelCode);
                                            arrayList.add(addPayChannelForAll);
                                        }
                                        // This trailing parent row gets no payChannelId, while the
                                        // card-less row below does; here only the card rows carry
                                        // the id.
                                        payChannelForAll.setChildCode(false);
                                        payChannelForAll.setPayChannel("其他银行卡");
                                        payChannelForAll.setChannelCode(payChannelCode);
                                        arrayList.add(payChannelForAll);
                                    } else {
                                        payChannelForAll.setChildCode(false);
                                        payChannelForAll.setPayChannel("使用银行卡");
                                        payChannelForAll.setPayChannelId(payChannelId);
                                        payChannelForAll.setChannelCode(payChannelCode);
                                        arrayList.add(payChannelForAll);
                                    }
                                } else {
                                    // Channel codes that getPayType maps to NULL add no row, so
                                    // the list can be shorter than the server's result.
                                    if (PayTypeEnum.NULL != payType) {
                                        payChannelForAll.setPayChannel(payChannelName);
                                        payChannelForAll.setChildCode(false);
                                        payChannelForAll.setChannelCode(payChannelCode);
                                        arrayList.add(payChannelForAll);
                                    }
                                }

                            }

                            // The whole list is delivered in one call, in the server's channel
                            // order; an empty result still reaches the View as an empty list.
                            view.initArrayList(arrayList);

                        } else {
                            view.showToast(response.body().getMessage());

                        }
                    }

                    // Non-network failures show the generic error toast; IOExceptions are reported
                    // separately through onNetworkError.
                    @Override
                    public void onFailure(Call<BasicResponse<List<PayChannel>>> call, Throwable t) {
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }
                }
        ).addToPool(getRetrofitCallPool());
    }


    /**
     * Sends the gas account number and total value to the meter repository for checking before
     * payment. On success the View is told to pay. Response code "901016" is handled as an
     * outstanding debt read from the response args, and any other failure shows the server's
     * message.
     */
    public void reVerification(String gasNo, String totalValue) {
        view.showWaiting();
        meterRepository.reVerification(gasNo, totalValue, new RemoteCallback<BasicResponse<Debt>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<Debt>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<Debt>> call, Response<BasicResponse<Debt>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess() && response.isSuccessful()) {
                    view.pay();
                } else if ("901016".equals(response.body().getResponseCode())) {

                    // In the "901016" case the args hold a Debt whose totalDebtFee is a numeric
                    // string; Double.parseDouble throws NumberFormatException if it is not one.
                    Debt debt = response.body().getArgs();
                    String strDebt = debt.getTotalDebtFee();
                    double temDebt = Math.abs(Double.parseDouble(strDebt));        //取绝对值
                    //截断保留两位小数
                    int c = BigDecimal.valueOf(temDebt).movePointRight(2).intValue();
                    // Example: totalDebtFee "-12.345" becomes 12.345, movePointRight(2) gives
                    // 1234.5, and intValue drops the fraction to 1234. 1234 / 100 is 12.34, so
                    // digits past the second decimal are cut, not rounded.
                    temDebt = (double) c / 100;
                    // Concatenating a double adds no padding zeros: 12.3 shows as "12.3" and 5 as
                    // "5.0".
                    view.showDebtDialog(""+temDebt);
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<Debt>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }
}
