/*
 * Drives the home screen by loading its sections from the user and common repositories and passing
 * each result or error to the View. getCarousels starts a fixed chain of requests: carousels, then
 * service menu, then notices, then recommendations. Each callback goes on to the next request
 * whatever its outcome, and the recommendations callbacks end the view's refresh state. Carousels,
 * service menu and notices are keyed by the merchant code read from the current user at the time
 * of each call. A reply counts as a success only when both the HTTP status and the body's own flag
 * say so; otherwise the body's message is shown as a toast.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.ADInfoPojo;
import com.cymevio.igas.data.model.GoodsDetail;
import com.cymevio.igas.data.model.IndexClick;
import com.cymevio.igas.data.model.NoticeInfo;
import com.cymevio.igas.data.model.ServiceMenu;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.pojo.MeterInfoPojo;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every request here is added to the pool from getRetrofitCallPool() right after it is issued.
 */
public class HomePresenter extends BasePresenter {

    UserRepository userRepository;
    View view;
    CommonRepository commonRepository;
    /**
     * Holds the last notice list from a successful selectNoticeInfos reply and stays null until
     * one arrives. Failed or rejected replies leave it unchanged, so after a failure it can hold
     * older notices than the null the view was just given.
     */
    List<NoticeInfo> infos;

    /**
     * Dagger builds this through HomePresenter_Factory, which then runs setupListeners by member
     * injection.
     */
    @Inject
    public HomePresenter(View view, UserRepository userRepository, CommonRepository commonRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.commonRepository = commonRepository;
    }

    @Override
    public void start() {

    }

    public List<NoticeInfo> getInfos() {
        return infos;
    }

    /**
     * Callbacks the presenter drives; showWaiting, dismissWaiting, setPresenter and the toast
     * methods it also calls come through BaseView.
     */
    public interface View extends BaseView<HomePresenter> {

        void handleAds(List<ADInfoPojo> ads);

        void clearAds();

        void handleRecommends(List<GoodsDetail> recommends);

        void finishRefreshState();

        void onServiceMenuGet(List<ServiceMenu> serviceMenus);

        void hideServiceMenu();

        void onNoticeInfosGet(List<NoticeInfo> ideasInfos);

        void onUserAttentionedMctsGet(List<AttentionMct> mcts);

        void onUserInfoGetSuccess(User user);

        void clearData();
    }

    @Override
    @Inject
    public void setupListeners() {
        view.setPresenter(this);
    }

    public String getUserId() {
        return userRepository.getUser().getUserId();
    }

    /**
     * Returns an empty string when the user follows no merchant, so the requests that use it still
     * get a non-null code.
     */
    public String getMerchantCode() {
        return userRepository.getUser().getAttentionMct() == null ? "" : userRepository.getUser().getAttentionMct().getMerchantCode();
    }

    /**
     * True when no user is stored, or when the stored user has no id.
     */
    public boolean unLogin() {
        return (userRepository.getUser() == null || userRepository.getUser().getUserId() == null);
    }

    /**
     * Fetches the user with the given id and hands it to onUserInfoGetSuccess; it does not show
     * the waiting indicator itself but dismisses it in every callback.
     */
    public void refreshUser(String userId) {
        userRepository.refreshUser(userId, new RemoteCallback<BasicResponse<User>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<User>> call, IOException e) {
                e.printStackTrace();
                view.showNetworkErrorToast();
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse<User>> call, Response<BasicResponse<User>> response) {
                view.dismissWaiting();
                BasicResponse<User> basicResponse = response.body();
                // Both checks must hold: a 2xx reply whose body flag is false still goes to the
                // toast with the server's message.
                if (basicResponse.isSuccess() && response.isSuccessful()) {
                    view.onUserInfoGetSuccess(basicResponse.getResult());
                } else {
                    view.showToast(basicResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<User>> call, Throwable t) {
                t.printStackTrace();
                view.showCommonErrorToast();
                view.dismissWaiting();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Entry point of the home loading chain; whatever happens here, getServiceMenu runs next,
     * which leads on to selectNoticeInfos and then getRecommends.
     */
    public void getCarousels() {
        commonRepository.getCarousels(getMerchantCode(), new RemoteCallback<BasicResponse<List<ADInfoPojo>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<ADInfoPojo>>> call, IOException e) {
                view.showNetworkErrorToast();
                view.dismissWaiting();
                // Every failure path clears the carousel so the view does not keep showing ads
                // from an earlier load.
                view.clearAds();
                e.printStackTrace();
                getServiceMenu();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<ADInfoPojo>>> call, Response<BasicResponse<List<ADInfoPojo>>> response) {
                view.dismissWaiting();
                BasicResponse<List<ADInfoPojo>> basicResponse = response.body();
                if (basicResponse.isSuccess() && response.isSuccessful()) {
                    view.handleAds(basicResponse.getResult());
                } else {
                    view.clearAds();
                    view.showToast(basicResponse.getMessage());
                }
                // Runs after both branches, so a rejected carousel reply does not stop the rest of
                // the chain.
                getServiceMenu();
            }

            @Override
            public void onFailure(Call<BasicResponse<List<ADInfoPojo>>> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.clearAds();
                view.showCommonErrorToast();
                getServiceMenu();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Last link of the chain: every callback ends with finishRefreshState, so the view's refresh
     * state ends here whichever way the request goes.
     */
    public void getRecommends() {
        commonRepository.getRecommends(new RemoteCallback<BasicResponse<List<GoodsDetail>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<GoodsDetail>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                e.printStackTrace();
                view.finishRefreshState();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<GoodsDetail>>> call, Response<BasicResponse<List<GoodsDetail>>> response) {
                view.dismissWaiting();
                BasicResponse<List<GoodsDetail>> basicResponse = response.body();
                if (basicResponse.isSuccess() && response.isSuccessful()) {
                    view.handleRecommends(basicResponse.getResult());
                } else {
                    view.showToast(basicResponse.getMessage());
                }
                view.finishRefreshState();
            }

            @Override
            public void onFailure(Call<BasicResponse<List<GoodsDetail>>> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.showCommonErrorToast();
                view.finishRefreshState();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Shows the waiting indicator before the request and dismisses it in each callback; it reads
     * the id from the stored user, so a user must be stored (see unLogin).
     */
    public void getUserAttentionedMcts() {
        view.showWaiting();
        userRepository.getUserAttentionedMcts(userRepository.getUser().getUserId(), new RemoteCallback<BasicResponse<List<AttentionMct>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<AttentionMct>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<AttentionMct>>> call, Response<BasicResponse<List<AttentionMct>>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess() && response.isSuccessful()) {
                    view.onUserAttentionedMctsGet(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<AttentionMct>>> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Needs a stored user for its id. On success the view's data is cleared and the user is
     * fetched again through refreshUser, whose result reaches onUserInfoGetSuccess.
     */
    public void setAttentionMct(String merchantCode) {
        userRepository.setAttentionMct(userRepository.getUser().getUserId(), merchantCode, new RemoteCallback<BasicResponse>() {
            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                if (response.body().isSuccess() && response.isSuccessful()) {
                    // Clears the view first, so the old content is gone before the refreshed user
                    // arrives.
                    view.clearData();
                    refreshUser(getUserId());
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Second link of the chain: every callback continues to selectNoticeInfos. The menu is hidden
     * on a network error or other failure, but a rejected reply only shows a toast and leaves the
     * menu as it was.
     */
    public void getServiceMenu() {
        commonRepository.getServiceMenu(getMerchantCode(), new RemoteCallback<BasicResponse<List<ServiceMenu>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<ServiceMenu>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                view.hideServiceMenu();
                selectNoticeInfos();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<ServiceMenu>>> call, Response<BasicResponse<List<ServiceMenu>>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess() && response.isSuccessful()) {
                    view.onServiceMenuGet(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }
                selectNoticeInfos();
            }

            @Override
            public void onFailure(Call<BasicResponse<List<ServiceMenu>>> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.showCommonErrorToast();
                view.hideServiceMenu();
                selectNoticeInfos();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Third link of the chain: the view always gets onNoticeInfosGet, with null on any failure,
     * and getRecommends follows in every callback.
     */
    public void selectNoticeInfos() {
        commonRepository.selectNoticeInfos(getMerchantCode(), new RemoteCallback<BasicResponse<List<NoticeInfo>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<NoticeInfo>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                view.onNoticeInfosGet(null);
                getRecommends();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<NoticeInfo>>> call, Response<BasicResponse<List<NoticeInfo>>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess() && response.isSuccessful()) {
                    view.onNoticeInfosGet(response.body().getResult());
                    // Only this branch updates the cached list that getInfos returns.
                    infos = response.body().getResult();
                } else {
                    view.showToast(response.body().getMessage());
                    view.onNoticeInfosGet(null);
                }
                getRecommends();
            }

            @Override
            public void onFailure(Call<BasicResponse<List<NoticeInfo>>> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.onNoticeInfosGet(null);
                view.showCommonErrorToast();
                getRecommends();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Reports a goods click for the stored user; every callback is empty, so the outcome never
     * reaches the view.
     */
    public void goodsClick(String goodsId) {
        commonRepository.goodsClick(userRepository.getUser().getUserId(), goodsId, new RemoteCallback<BasicResponse<IndexClick>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<IndexClick>> call, IOException e) {
            }

            @Override
            public void onResponse(Call<BasicResponse<IndexClick>> call, Response<BasicResponse<IndexClick>> response) {
            }

            @Override
            public void onFailure(Call<BasicResponse<IndexClick>> call, Throwable t) {
            }
        }).addToPool(getRetrofitCallPool());
    }

    public User getUser() {
        return userRepository.getUser();
    }

    /**
     * False when the stored user has no meter list or an empty one; needs a stored user.
     */
    public boolean hasMeter() {
        return userRepository.getUser().getMeterInfo() != null && userRepository.getUser().getMeterInfo().size() > 0;
    }

    /**
     * Looks for a meter whose gas meter type equals the code of one of the given types. For types
     * [A, B] and a single meter carrying B's code, A matches nothing, B matches that meter, and
     * true is returned at once. An empty array, or a user with no meters, gives false.
     */
    public boolean hasMeter(MeterTypeEnum[] meterTypeEnums) {
        if (hasMeter()) {
            for (MeterTypeEnum type : meterTypeEnums) {
                for (MeterInfoPojo meterInfoPojo : getUser().getMeterInfo()) {
                    if (meterInfoPojo.getGasmeterType().equals(type.code())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
