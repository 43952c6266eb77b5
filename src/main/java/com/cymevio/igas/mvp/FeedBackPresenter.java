/*
 * Sends the user's feedback text to the server and reports the result back to the view. addOpinion
 * takes the current user's id and submits it with the text through UserRepository. Each callback
 * dismisses the waiting indicator that the view showed. On success it shows a message resolved
 * through the passed Context and then closes the view. Otherwise it shows the server's message or
 * a generic or network error toast.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.R;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 实现意见反馈
 */
public class FeedBackPresenter extends BasePresenter {

    /**
     * Lets the presenter close the screen after a successful submission; an Activity's own finish
     * method satisfies it.
     */
    public interface View extends BaseView<FeedBackPresenter> {
        void finish();
    }

    public UserRepository userRepository;
    public View view;

    @Inject
    public FeedBackPresenter(UserRepository userRepository, final View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    /**
     * context is used only to resolve a string resource inside the callback, so it stays
     * referenced until the request completes. Unlike updateMetername, this call is not added to a
     * call pool.
     */
    public void addOpinion(String content, final Context context) {
        userRepository.addOpinion(userRepository.getUser().getUserId(), content, new RemoteCallback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                // Success needs both the body flag and the HTTP status; in any other case the
                // body's message is shown as is and the screen stays open.
                if (response.body().isSuccess() && response.isSuccessful()) {
                    view.showToast(context.getString(R.string.set_update_success));
                    view.finish();
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }

            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }
        });
    }
}
