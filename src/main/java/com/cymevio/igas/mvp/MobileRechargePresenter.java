/*
 * Drives the mobile phone recharge screen. Each public request method reads the current user from
 * UserRepository where a key is needed, passes the call to MobileChargeRepository or
 * RedPacketRepository with an anonymous RemoteCallback, and adds the returned call to the pool
 * from BasePresenter. The callbacks report back through the View. They clear the waiting
 * indicator, then pass the result when the body reports success or toast the body's message when
 * it does not. On failure they show a common error toast, and on network errors a network error
 * toast.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.MobileChargeHistory;
import com.cymevio.igas.data.model.MobileOrderResult;
import com.cymevio.igas.data.model.MobileSearchInfo;
import com.cymevio.igas.data.repository.MobileChargeRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.RedEnvelopePojo;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class MobileRechargePresenter extends BasePresenter {

    /**
     * The activity implements these callbacks. Each on... method receives the result field of a
     * response body that reported success.
     */
    public interface View extends BaseView<MobileRechargePresenter> {

        //回调查询缴费记录
        void onSearchChargeHistory(List<MobileChargeHistory> historyList);

        void onMobilePhoneCharge(MobileOrderResult order);

        //用户手机信息查询
        void onSearchMobilePhoneMessage(MobileSearchInfo mobileInfo);

        //查询红包接口
        void onQueryRedPack(List<RedEnvelopePojo> mRedPacketPojos);

        //话费充值失败
        void onMobilePhoneChargeFail();
    }

    /**
     * Set once in the constructor; every callback below writes to it directly, with no null check.
     */
    private View view;
    private UserRepository userRepository;
    private RedPacketRepository redPacketRepository;
    private MobileChargeRepository mobileChargeRepository;

    @Inject
    public MobileRechargePresenter(View view, UserRepository userRepository, RedPacketRepository redPacketRepository,
                                   MobileChargeRepository mobileChargeRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.redPacketRepository = redPacketRepository;
        this.mobileChargeRepository = mobileChargeRepository;

    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Phone of the current user. It is the key for removing charge history and for querying red
     * packets.
     */
    public String getPhone() {
        return userRepository.getUser().getPhone();
    }

    /**
     * User id of the current user. It is the key for the charge history query and for placing a
     * recharge order.
     */
    public String getUserId() {
        return userRepository.getUser().getUserId();
    }

    /**
     * Fetches the charge history for the current user id. On success the list goes to
     * onSearchChargeHistory; otherwise the body's message is shown as a toast.
     */
    public void searchChargeHistory() {
        mobileChargeRepository.searchChargeHistory(getUserId(), new RemoteCallback<BasicResponse<List<MobileChargeHistory>>>() {
            @Override
            public void onResponse(Call<BasicResponse<List<MobileChargeHistory>>> call, Response<BasicResponse<List<MobileChargeHistory>>> response) {
                // Each callback clears the waiting indicator first, so it does not stay up
                // whichever way the call ends.
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.onSearchChargeHistory(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<MobileChargeHistory>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<List<MobileChargeHistory>>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                ex.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Places a recharge order. The five arguments are passed unchanged, together with the current
     * user id, in the order the repository expects. A success body goes to onMobilePhoneCharge. A
     * non-success body or onFailure also calls onMobilePhoneChargeFail. onNetworkError only clears
     * the indicator and shows the network toast.
     */
    public void mobilePhoneCharge(String mobilePhone, String searchId, String mobilePhoneHolder, String facePrice, String factPrice) {
        mobileChargeRepository.mobilePhoneCharge(mobilePhone, getUserId(), searchId, mobilePhoneHolder, facePrice, factPrice, new RemoteCallback<BasicResponse<MobileOrderResult>>() {
            @Override
            public void onResponse(Call<BasicResponse<MobileOrderResult>> call, Response<BasicResponse<MobileOrderResult>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.onMobilePhoneCharge(response.body().getResult());
                } else {
                    // On a non-success body the failure callback runs before the server message
                    // toast.
                    view.onMobilePhoneChargeFail();
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<MobileOrderResult>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
                view.onMobilePhoneChargeFail();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<MobileOrderResult>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                ex.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Deletes one history entry by transId. It is keyed by the current user's phone rather than
     * the user id. Success produces no view callback, so any change to the displayed list is left
     * to the view.
     */
    public void removeChargeHistory(String transId) {
        mobileChargeRepository.removeChargeHistory(getPhone(), transId, new RemoteCallback<BasicResponse<Integer>>() {


            @Override
            public void onResponse(Call<BasicResponse<Integer>> call, Response<BasicResponse<Integer>> response) {
                view.dismissWaiting();
                if (!response.body().isSuccess()) {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<Integer>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<Integer>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                ex.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Looks up details for the given phone number.
     */
    public void searchMobilePhoneMessage(String mobilePhone) {
        // The number is sent as given, with no user key, and a successful result arrives through
        // onSearchMobilePhoneMessage.
        mobileChargeRepository.searchMobilePhoneMessage(mobilePhone, new RemoteCallback<BasicResponse<MobileSearchInfo>>() {
            @Override
            public void onResponse(Call<BasicResponse<MobileSearchInfo>> call, Response<BasicResponse<MobileSearchInfo>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.onSearchMobilePhoneMessage(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<MobileSearchInfo>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<MobileSearchInfo>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                ex.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Queries red packets for the current user's phone, filtered by the given status. On success
     * the list goes to onQueryRedPack.
     */
    public void queryRedPack(String redPackStatus) {
        redPacketRepository.queryRedPack(getPhone(), redPackStatus, new RemoteCallback<BasicResponse<List<RedEnvelopePojo>>>() {
            @Override
            public void onResponse(Call<BasicResponse<List<RedEnvelopePojo>>> call, Response<BasicResponse<List<RedEnvelopePojo>>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.onQueryRedPack(response.body().getResult());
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
            public void onNetworkError(Call<BasicResponse<List<RedEnvelopePojo>>> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                ex.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }

}
