/*
 * Connects a meter-management screen to the user and meter repositories. Plain getters read the
 * cached user from UserRepository (id, phone, bound meters, login state) and a first-open flag
 * from MeterRepository. Each network method passes the current user id or phone to a repository
 * request along with an anonymous RemoteCallback, then registers the returned call in
 * BasePresenter's pool via addToPool. Every callback reports back only through the View interface:
 * it dismisses the waiting indicator, then either delivers the result or shows an error toast. The
 * View and both repositories arrive once through the injected constructor and are kept for the
 * presenter's lifetime.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.IotDetailInfoPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter for Meter Manager
 */
public class MeterManagerPresenter extends BasePresenter {

    /**
     * Target of every callback result; assigned only in the constructor.
     */
    private View view;
    private UserRepository userRepository;
    private MeterRepository meterRepository;

    /**
     * MeterManagerPresenter_Factory calls this with the View from MeterManagerPresenterModule and
     * with the repositories from its providers.
     */
    @Inject
    public MeterManagerPresenter(View view, UserRepository userRepository, MeterRepository meterRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.meterRepository = meterRepository;
    }

    /**
     * Precondition: a user must be cached. Check unLogin() first, because the repository's user is
     * dereferenced directly here.
     */
    public String getUserId() {
        return userRepository.getUser().getUserId();
    }

    public User getUser() {
        return userRepository.getUser();
    }

    /*
    * 获取用户手机号
    * */
    public String getPhone() {
        return userRepository.getUser().getPhone();
    }

    /**
     * Returns the meter list stored on the cached user object, not a fresh server copy;
     * refreshUser is the way to get current data from the server.
     */
    public List<MeterInfoPojo> getUserBindedMeters() {
        return userRepository.getUser().getMeterInfo();
    }

    public void saveUser(User u) {
        userRepository.saveUser(u);
    }

    /**
     * Logged out means either no cached user or a cached user with a null id. For example, a user
     * object with no id still counts as logged out.
     */
    public boolean unLogin() {
        return userRepository.getUser() == null || userRepository.getUser().getUserId() == null;
    }

    public void modifyLoginState(boolean isLogin) {
        userRepository.changeLoginState(isLogin);
    }

    public boolean isFirstOpenMeterManager() {
        return meterRepository.isFirstOpenMeterManager();
    }

    public void setFirstOpenMeterManagerFalse() {
        meterRepository.setFirstOpenMeterManagerFalse();
    }

    /**
     * Fetches the current user's record by id. The returned user goes to onUserInfoGetSuccess; the
     * presenter does not store it, and saveUser is a separate call.
     */
    public void refreshUser() {
        userRepository.refreshUser(getUserId(), new RemoteCallback<BasicResponse<User>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<User>> call, IOException ex) {
                ex.printStackTrace();
                view.showNetworkErrorToast();
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse<User>> call, Response<BasicResponse<User>> response) {
                view.dismissWaiting();
                BasicResponse<User> basicResponse = response.body();
                // Success needs both the body's own flag and an HTTP 2xx status. For example, HTTP
                // 200 with isSuccess false shows the server's getMessage text as a toast.
                if (basicResponse.isSuccess() && response.isSuccessful()) {
                    view.onUserInfoGetSuccess(basicResponse.getResult());
                } else
                    view.showToast(basicResponse.getMessage());
            }

            // Any other throwable, such as a conversion error, shows the generic error toast
            // instead of the network one.
            @Override
            public void onFailure(Call<BasicResponse<User>> call, Throwable t) {
                t.printStackTrace();
                view.showCommonErrorToast();
                view.dismissWaiting();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Unbinds meter appMeterId from the current user. Success is signalled by onUnBindMeterDone
     * with no payload, so the view must reload whatever list it shows.
     */
    public void unBindedMeter(String appMeterId) {
        meterRepository.unBindedMeter(getUserId(), appMeterId, new RemoteCallback<BasicResponse>() {

            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                ex.printStackTrace();
                view.showNetworkErrorToast();
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                // The body is only used for isSuccess and getMessage here; its result is never
                // read.
                BasicResponse<User> basicResponse = response.body();
                if (basicResponse.isSuccess() && response.isSuccessful()) {
                    view.onUnBindMeterDone();
                } else
                    view.showToast(basicResponse.getMessage());
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                t.printStackTrace();
                view.showCommonErrorToast();
                view.dismissWaiting();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Marks meter appMeterId as the current user's default. Success shows a fixed toast instead of
     * calling a View method. Here the waiting indicator is dismissed before the toast.
     */
    public void setDefault(String appMeterId) {
        meterRepository.setDefualt(getUserId(), appMeterId, new RemoteCallback<BasicResponse>() {

            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                ex.printStackTrace();
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                // Only the body's success flag is checked on this path; the HTTP status is not
                // consulted, unlike in refreshUser and unBindedMeter.
                if (response.body().isSuccess())
                    view.showToast("设置首页显示成功");
                else
                    view.showToast(response.body().getMessage());
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                t.printStackTrace();
            }
        }).addToPool(getRetrofitCallPool());
    }


    /*
    * get meter dis info by mobile
    * */
    public void getMeterByMobile(String cityCode) {
        // Looks up the meters registered to the cached user's phone in the given city. Results and
        // failures go to dedicated View methods rather than to toasts.
        meterRepository.getMeterByMobile(cityCode, getPhone(), new RemoteCallback<BasicResponse<List<Meter>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<Meter>>> call, IOException ex) {
                ex.printStackTrace();
                view.showNetworkErrorToast();
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<Meter>>> call, Response<BasicResponse<List<Meter>>> response) {
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.onGetMeterByMobileDone(response.body().getResult());
                } else {
                    view.onGetMeterByMobileFailed();
                }
            }

            // This path calls only onGetMeterByMobileFailed, so hiding the waiting indicator is
            // left to that View method.
            @Override
            public void onFailure(Call<BasicResponse<List<Meter>>> call, Throwable t) {
                t.printStackTrace();
                view.onGetMeterByMobileFailed();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /*
    ＊get Iot meters
    * */
    public void getIotMeters(String appMeterId) {
        // Fetches IoT details for one meter id. Unlike the other requests, it sends no user id or
        // phone.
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
                if (response.body().isSuccess()) {
                    view.onGetIotMetersSuccess(response.body().getResult());
                } else {
                    view.onGetIotMetersFail();
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<IotDetailInfoPojo>>> call, Throwable t) {
                t.printStackTrace();
                view.onGetIotMetersFail();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Callbacks this presenter invokes. It also uses BaseView's dismissWaiting, showToast,
     * showNetworkErrorToast and showCommonErrorToast.
     */
    public interface View extends BaseView<MeterManagerPresenter> {
        void onUserInfoGetSuccess(User user);

        void onUnBindMeterDone();

        void onGetMeterByMobileDone(List<Meter> meterList);

        void onGetMeterByMobileFailed();

        void onGetIotMetersSuccess(List<IotDetailInfoPojo> iotDetailInfo);

        void onGetIotMetersFail();
    }

    /**
     * Both lifecycle hooks are empty, so the presenter does nothing until one of its methods is
     * called.
     */
    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

}
