/*
 * Loads the payment channels available to the current user for a company and business type and
 * gives the View one flat list of PayChannelForAll rows. The waiting indicator is shown before the
 * request, and every callback dismisses it first, then reports a list, a server message, or a
 * network or generic error. The call is registered in the pool from getRetrofitCallPool. start()
 * does nothing, and setupListeners only registers this presenter with the View.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.BankCardInfo;
import com.cymevio.igas.data.model.PayChannel;
import com.cymevio.igas.data.model.PayChannelForAll;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.enums.PayTypeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ChoosePayPresenter extends BasePresenter {


    /**
     * Receives the channel list or error toasts; it is set by the constructor and handed this
     * presenter in setupListeners.
     */
    public View view;
    public UserRepository userRepository;


    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    /**
     * Called by the injection factory in this parameter order; both values are stored as given,
     * with no null checks.
     */
    @Inject
    public ChoosePayPresenter(UserRepository userRepository, View view) {
        this.userRepository = userRepository;
        this.view = view;
    }


    /**
     * Beyond BaseView's waiting and toast methods, the screen only needs initArrayList to receive
     * the flattened rows.
     */
    public interface View extends BaseView<ChoosePayPresenter> {
        void initArrayList(List<PayChannelForAll> arrayList);
    }


    /**
     * Fetches channels for the current user's id, the company code and business type, with the
     * literal "1" as the third argument. LL or EPAY channels with bank card info expand to one
     * child row per card (childCode true, card details copied) followed by a "其他银行卡" (other bank
     * card) parent row. Without card info such a channel yields one "使用银行卡" (use bank card) row,
     * and other types yield one row named after the channel.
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
                        // Requires both the body's success flag and the HTTP status; on failure
                        // the server's message is shown and initArrayList is not called.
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
                                // Example: an LL channel with one saved card gives two rows, the
                                // card row and then the "其他银行卡" row. With no card list it gives
                                // one "使用银行卡" row that keeps the payChannelId.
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
                                        // The parent row after the card rows has no payChannelId
                                        // set; only the card rows in this branch carry it.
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
                                    // Codes that getPayType maps to NULL are dropped, so some
                                    // server channels may produce no row.
                                    if (PayTypeEnum.NULL != payType) {
                                        payChannelForAll.setPayChannel(payChannelName);
                                        payChannelForAll.setChildCode(false);
                                        payChannelForAll.setChannelCode(payChannelCode);
                                        arrayList.add(payChannelForAll);
                                    }
                                }

                            }

                            // Rows keep the server's channel order, with card rows ahead of their
                            // parent row; an empty result is still passed on as an empty list.
                            view.initArrayList(arrayList);

                        } else {
                            view.showToast(response.body().getMessage());

                        }
                    }

                    // Non-network failures get the generic error toast; IOExceptions are reported
                    // through onNetworkError instead.
                    @Override
                    public void onFailure(Call<BasicResponse<List<PayChannel>>> call, Throwable t) {
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }
                }
        ).addToPool(getRetrofitCallPool());
    }
}
