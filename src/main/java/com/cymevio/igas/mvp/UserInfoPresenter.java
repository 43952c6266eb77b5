/*
 * Presenter for the profile screen. It reads the stored user from UserRepository and sends profile
 * edits through it, turning each result into a toast on the view. Every callback path dismisses
 * the waiting indicator. Dagger builds it from the view and the repository, and start and
 * setupListeners do nothing.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class UserInfoPresenter extends BasePresenter {

    public interface View extends BaseView<UserInfoPresenter> {
    }

    View view;
    UserRepository userRepository;

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    @Inject
    public UserInfoPresenter(View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    public void modifyUser(String userId, String sex, String newUserName, String newSignature, File file, String fileKey) {
        // The call returned by the repository is added to the pool from getRetrofitCallPool.
        userRepository.modifyUser(userId, sex, newUserName, newSignature, file, fileKey, new RemoteCallback<BasicResponse>() {
            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                view.showNetworkErrorToast();
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                // The success toast appears only when the body reports success and the HTTP status
                // is successful; otherwise the body's message is shown.
                if (response.body().isSuccess() && response.isSuccessful()) {
                    view.showToast("修改成功");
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
     * Delegates to the repository; the activity reads this once while setting up its views.
     */
    public User getUser() {
        return userRepository.getUser();
    }
}
