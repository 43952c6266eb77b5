/*
 * Supplies MineFragment with the cached user and a login check from UserRepository, and re-fetches
 * the user from the server on request. refreshUser returns the RemoteCall instead of adding it to
 * a pool, so the caller owns cancellation. Results come back through View.onUserGet or through
 * toasts.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class MinePresenter extends BasePresenter {

    private View view;
    private UserRepository userRepository;

    public User getUser() {
        return userRepository.getUser();
    }

    @Inject
    public MinePresenter(View view,
                         UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    //判断userRepository里的值是否为空
    public boolean unLogin() {
        // Logged out means either no cached user or a cached user with a null id.
        return userRepository.getUser() == null || userRepository.getUser().getUserId() == null;
    }

    public RemoteCall<BasicResponse<User>> refreshUser() {
        // The caller must ensure unLogin() is false, because the cached user is dereferenced for
        // its id. A network error only dismisses the waiting indicator and shows no toast.
        return userRepository.refreshUser(userRepository.getUser().getUserId(), new RemoteCallback<BasicResponse<User>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<User>> call, IOException ex) {
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse<User>> call, Response<BasicResponse<User>> response) {
                view.dismissWaiting();
                BasicResponse<User> basicResponse = response.body();
                // Success needs both the body's flag and an HTTP 2xx status; otherwise the
                // server's message is shown as a toast.
                if (basicResponse.isSuccess() && response.isSuccessful()) {
                    view.onUserGet(basicResponse.getResult());
                } else
                    view.showToast(basicResponse.getMessage());
            }

            @Override
            public void onFailure(Call<BasicResponse<User>> call, Throwable t) {
                t.printStackTrace();
                view.showCommonErrorToast();
                view.dismissWaiting();
            }
        });
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * The fragment implements onUserGet, plus BaseView's waiting and toast methods used by the
     * callbacks.
     */
    public interface View extends BaseView<MinePresenter> {
        /*
        * user get done
        * */
        void onUserGet(User user);

    }
}
