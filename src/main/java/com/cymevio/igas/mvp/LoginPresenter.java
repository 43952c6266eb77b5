/*
 * Drives the login screen. It requests an SMS code through CommonRepository, logs in with phone
 * and code through UserRepository, and reports each outcome to the View. Both requests read
 * results the same way. An HTTP success whose body is non-null and has isSuccess() true counts as
 * success. Any other response passes the server message to the failure callback, or null when
 * there is no body. Network errors and other failures also pass null. Each request's returned
 * handle is given to addToPool with the presenter's pool.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录：发送短信验证码（sms/sendShortMessage），手机号加验证码登录（user/userRegister），
 * 登录成功后把推送的设备号交给服务器（user/updateDeviceNum）
 */
public class LoginPresenter extends BasePresenter {
    View view;
    CommonRepository commonRepository;
    UserRepository userRepository;

    @Inject
    public LoginPresenter(View view, CommonRepository commonRepository, UserRepository userRepository) {
        this.view = view;
        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void start() {
    }

    @Override
    public void setupListeners() {
        // This is the only wiring step, and start() does nothing. No request goes out until the
        // view calls sendShortMessage or login.
        view.setPresenter(this);
    }

    /**
     * 本机保存的用户（退出登录后仍在，用来填入手机号），没有时为 null
     */
    public User getUser() {
        return userRepository.getUser();
    }

    /**
     * 推送的设备号（registration id），登录成功后交给服务器
     */
    public void setDeviceToken(String deviceToken) {
        userRepository.setDeivceToken(deviceToken);
    }

    /**
     * 获取短信验证码
     */
    public void sendShortMessage(String phone) {
        commonRepository.sendShortMessage(phone, new RemoteCallback<BasicResponse>() {
            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException e) {
                view.onShortMessageFailed(null);
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                BasicResponse basicResponse = response.body();
                // The body can be null on an HTTP error, so it is checked before isSuccess(). A
                // 200 whose isSuccess() is false still takes the failure branch, carrying the
                // server message.
                if (response.isSuccessful() && basicResponse != null && basicResponse.isSuccess()) {
                    view.onShortMessageSent();
                } else {
                    // Null here means there is no server text. It is the same value that network
                    // errors and failures pass, so the view must handle null.
                    view.onShortMessageFailed(basicResponse == null ? null : basicResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                t.printStackTrace();
                view.onShortMessageFailed(null);
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * 登录，成功时仓库已保存用户和登录状态
     */
    public void login(String phone, String validateCode) {
        userRepository.login(phone, validateCode, new RemoteCallback<BasicResponse<User>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<User>> call, IOException e) {
                view.onLoginFailed(null);
            }

            @Override
            public void onResponse(Call<BasicResponse<User>> call, Response<BasicResponse<User>> response) {
                BasicResponse<User> basicResponse = response.body();
                if (response.isSuccessful() && basicResponse != null && basicResponse.isSuccess()) {
                    // Reached only on a successful login. It runs before the view is told of
                    // success.
                    IGasApplication.getInstance().updateDeviceNum();
                    view.onLoginSuccess();
                } else {
                    // For example, a 200 with isSuccess() false and the message "code expired"
                    // calls onLoginFailed("code expired"). A 500 with no body calls
                    // onLoginFailed(null).
                    view.onLoginFailed(basicResponse == null ? null : basicResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<User>> call, Throwable t) {
                t.printStackTrace();
                view.onLoginFailed(null);
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * The screen's callbacks. Each callback path in this presenter calls exactly one of them per
     * request.
     */
    public interface View extends BaseView<LoginPresenter> {
        void onShortMessageSent();

        /**
         * @param message 服务器的提示，网络或系统错误时为 null
         */
        void onShortMessageFailed(String message);

        void onLoginSuccess();

        /**
         * @param message 服务器的提示，网络或系统错误时为 null
         */
        void onLoginFailed(String message);
    }
}
