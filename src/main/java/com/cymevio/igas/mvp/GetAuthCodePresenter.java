/*
 * Drives the bank-card verification and payment screen: it submits card signing details, sends or
 * checks SMS codes, and on an accepted code runs the shortcut payment. Every request goes through
 * a repository with an anonymous RemoteCallback, is registered with the base presenter's call
 * pool, and reports back only through the View interface. epaySignInfoCommit yields the trac
 * number that the view keeps and later passes to epaySignCheckSms. Either epaySignCheckSms or
 * epayPaymentCheckSms then chains into the private xyShortcutPay. The current user, read from
 * UserRepository at each call, supplies the user id and phone number.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.TracNo;
import com.cymevio.igas.data.model.XYShortcutPayResult;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class GetAuthCodePresenter extends BasePresenter {

    /**
     * Repositories and view are set once in the injected constructor and shared by every request
     * method; the view receives all callback results.
     */
    public UserRepository userRepository;
    public CommonRepository commonRepository;
    public TransactionRepository transactionRepository;
    public View view;

    @Override
    protected void start() {

    }

    /**
     * Hands this presenter to the view so its user actions can call the request methods below.
     */
    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    /**
     * Dagger supplies the three repositories and the view that GetAuthCodePresenterModule
     * provides.
     */
    @Inject
    public GetAuthCodePresenter(UserRepository userRepository, CommonRepository commonRepository, TransactionRepository transactionRepository, View view) {
        this.userRepository = userRepository;
        this.commonRepository = commonRepository;
        this.transactionRepository = transactionRepository;
        this.view = view;
    }

    /**
     * Reads the phone number from the repository's user on each call rather than caching it.
     */
    public String getPhone() {
        return userRepository.getUser().getPhone();
    }


    /**
     * Submits the card details with the current user's id; on success the returned trac number is
     * stored in the view and the countdown starts, otherwise the server's message is shown.
     */
    public void epaySignInfoCommit(String cardNo, String userName, String acctType, String certNo, String cardPhone, String expireDate, String cvn, String channelCode, String merchantCode, String busiCode) {
        // The waiting indicator shown here is dismissed first in each of the three callback paths,
        // so it never stays up after a reply or a failure.
        view.showWaiting();
        // addToPool registers the returned call with the base presenter's call pool, as every
        // request in this class does.
        transactionRepository.epaySignInfoCommit(cardNo, userName, acctType, certNo, cardPhone, expireDate, cvn, userRepository.getUser().getUserId(), channelCode, merchantCode, busiCode, new RemoteCallback<BasicResponse<TracNo>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<TracNo>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<TracNo>> call, Response<BasicResponse<TracNo>> response) {
                view.dismissWaiting();
                // Success needs both an HTTP 2xx status and the body's own success flag; a 2xx
                // reply with a failed flag falls to the else branch and shows the server message.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    TracNo tracNo = response.body().getArgs();
                    view.setTracNo(tracNo.getTracNo());
                    view.setTimeCount();
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<TracNo>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Runs the final payment and, unlike the other requests, reports both outcomes through
     * handlerXyShortcutPay with the body's result, leaving the view to decide what to show. It is
     * reached only from the success branch of an SMS check.
     */
    private void xyShortcutPay(String payChannelCode, String transactionBatchNum, String discountId, String discountType, String cardNo) {
        // Shows the waiting indicator again because the calling check callback has just dismissed
        // its own.
        view.showWaiting();
        transactionRepository.xyShortcutPay(payChannelCode, userRepository.getUser().getUserId(), transactionBatchNum, discountId, discountType, cardNo, new RemoteCallback<BasicResponse<XYShortcutPayResult>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<XYShortcutPayResult>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<XYShortcutPayResult>> call, Response<BasicResponse<XYShortcutPayResult>> response) {
                view.dismissWaiting();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    view.handlerXyShortcutPay(true, response.body().getResult());
                } else {
                    view.handlerXyShortcutPay(false, response.body().getResult());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<XYShortcutPayResult>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Verifies the SMS code against the trac number from epaySignInfoCommit. The payment
     * parameters are final because the anonymous callback captures them to pass on to
     * xyShortcutPay once the code is accepted.
     */
    public void epaySignCheckSms(String tracNo, final String payChannelCode, String smsCode, String merchantCode, String bizCode, final String transactionBatchNum, final String discountId, final String discountType, final String cardNo) {
        view.showWaiting();
        transactionRepository.epaySignCheckSms(tracNo, payChannelCode, smsCode, merchantCode, bizCode, new RemoteCallback<BasicResponse>() {
            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // Payment starts from inside this callback, so it never runs unless the code
                    // was accepted.
                    GetAuthCodePresenter.this.xyShortcutPay(payChannelCode, transactionBatchNum, discountId, discountType, cardNo);
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Verifies a code tied to the current user's phone instead of a trac number, then on success
     * starts the same payment as epaySignCheckSms.
     */
    public void epayPaymentCheckSms(String validateCode, final String payChannelCode, final String transactionBatchNum, final String discountId, final String discountType, final String cardNo) {
        view.showWaiting();

        transactionRepository.epayPaymentCheckSms(userRepository.getUser().getPhone(),
                validateCode,
                new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException e) {
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        view.dismissWaiting();

                        if (response.isSuccessful() && response.body().isSuccess()) {
                            GetAuthCodePresenter.this.xyShortcutPay(payChannelCode, transactionBatchNum, discountId, discountType, cardNo);
                        } else {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Disables the send button before the request so it cannot be tapped twice; every failure path
     * re-enables it, while success leaves it disabled and starts the countdown.
     */
    public void sendShortMessage() {
        view.showWaiting();
        view.setButtonUnable();
        commonRepository.sendShortMessage(userRepository.getUser().getPhone(),
                new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException e) {
                        view.setButtonEnable();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        view.dismissWaiting();
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            view.setTimeCount();
                        } else {
                            view.setButtonEnable();
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                        view.setButtonEnable();
                    }
                })

                .addToPool(getRetrofitCallPool());
    }

    /**
     * The presenter never touches widgets directly, only these methods and those inherited from
     * BaseView such as showWaiting and showToast.
     */
    public interface View extends BaseView<GetAuthCodePresenter> {
        void handlerXyShortcutPay(boolean isSuccess, XYShortcutPayResult xyShortcutPayResult);

        void setTracNo(String tracNo);

        void setButtonUnable();

        void setButtonEnable();

        void setTimeCount();
    }
}
