/*
 * Looks up a card's BIN data through TransactionRepository and pushes the result to its View: bank
 * code, bank name and a card type label, or a toast and a cleared number. The view comes in
 * through the constructor, supplied by Dagger from CardBindPresenterModule. Every remote callback
 * first dismisses the waiting indicator that queryCardBin shows, then reports its outcome. The
 * request is added to the pool returned by getRetrofitCallPool.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.CardBin;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class CardBindPresenter extends BasePresenter {

    public TransactionRepository transactionRepository;
    public View view;

    @Override
    protected void start() {
    }

    @Override
    protected void setupListeners() {
        // Hands this presenter back to the view; CardBindActivity's implementation ignores it.
        view.setPresenter(this);
    }

    @Inject
    public CardBindPresenter(TransactionRepository transactionRepository, View view) {
        this.transactionRepository = transactionRepository;
        this.view = view;
    }

    /**
     * Expects the number without spaces; the activity strips them before calling.
     */
    public void queryCardBin(String cardNo) {
        // 根据输入的cardNo查询卡BIN信息，得到银行编号、银行名称和卡类型
        view.showWaiting();
        transactionRepository.queryCardBin(cardNo, new RemoteCallback<BasicResponse<CardBin>>() {

            @Override
            public void onNetworkError(Call<BasicResponse<CardBin>> call, IOException exp) {
                // 网络错误
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<CardBin>> call, Response<BasicResponse<CardBin>> response) {
                view.dismissWaiting();
                // Both the body's own success flag and the HTTP status must hold; otherwise the
                // body's message is shown as a toast.
                if (response.body().isSuccess() && response.isSuccessful()) {
                    CardBin cardBin = response.body().getResult();
                    // Only ret_code "0000" counts as a valid number; any other value, null
                    // included, shows the toast and clears the number.
                    if (!"0000".equals(cardBin.getRet_code())) {
                        // 根据银行返回的信息来判断银行卡号是否是正确的
                        view.showToast("请输入正确的银行卡号");
                        view.setCardNum("");
                    } else {
                        String bank_name = cardBin.getBank_name();
                        String cardType = cardBin.getCardType();
                        view.setBankCode(cardBin.getBank_code());
                        view.setBankName(bank_name);
                        // "2" is labelled as a debit card and "3" as a credit card; any other
                        // value leaves the card type text as it was.
                        switch (cardType) {
                            case "2":
                                view.setCardType("借记卡");
                                break;
                            case "3":
                                view.setCardType("信用卡");
                                break;
                            default:
                                break;
                        }

                    }
                } else {
                    // 如果返回的response失败
                    view.showToast(response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<BasicResponse<CardBin>> call, Throwable t) {
                // 请求失败
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Callbacks the activity implements: after an accepted lookup queryCardBin calls setBankCode,
     * setBankName and setCardType, and after a rejected one it calls setCardNum with "".
     */
    public interface View extends BaseView<CardBindPresenter> {
        void setCardNum(String num);

        void setBankName(String bankName);

        void setCardType(String cardType);

        void setBankCode(String bankCode);// 需要在输入卡号，失去焦点后，设置bankCode

    }
}
