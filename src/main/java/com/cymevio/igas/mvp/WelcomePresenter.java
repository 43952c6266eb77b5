/*
 * Splash-screen presenter: start requests the start-page image and shows it only when both the
 * HTTP response and its body report success and the status is Valid. judgeFirstUse reads and
 * clears the first-use flag before choosing the boot page or the login screen. It also forwards
 * the push device token to the user repository.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.StartPage;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class WelcomePresenter extends BasePresenter {
    View view;
    CommonRepository commonRepository;
    UserRepository userRepository;

    @Inject
    public WelcomePresenter(WelcomePresenter.View view, CommonRepository commonRepository, UserRepository userRepository) {

        this.view = view;
        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
    }

    @Override
    @Inject
    public void setupListeners() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        getStartPage();
    }

    public void judgeFirstUse() {
        // Read before notFirstUse clears it, so the boot page shows on first use and later
        // launches go to login.
        boolean is_first = commonRepository.isFirstUse();
        commonRepository.notFirstUse();
        if (is_first) {
            view.showBootPageActivity();
        } else {
            view.showLoginActivity();
        }
    }

    public void setDeviceToken(String deviceToken) {
        userRepository.setDeivceToken(deviceToken);
    }

    /**
     * 获取启动页
     */
    private void getStartPage() {
        // Network errors and failures are ignored, leaving the transparent placeholder; the call
        // is added to the presenter's call pool.
        commonRepository.startpage(new RemoteCallback<BasicResponse<StartPage>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<StartPage>> call, IOException ex) {
            }

            @Override
            public void onResponse(Call<BasicResponse<StartPage>> call, Response<BasicResponse<StartPage>> response) {
                BasicResponse<StartPage> basicResponse = response.body();
                // Statuses other than Valid fall through the switch and change nothing.
                if (basicResponse.isSuccess() && response.isSuccessful()) {
                    StartPage startPage = basicResponse.getResult();
                    switch (startPage.getStatus()) {
                        case Valid:
                            view.showStartPage(startPage.getImg());
                            break;
                    }
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<StartPage>> call, Throwable t) {
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * The activity implements it; showToast and setPresenter, used above, come from BaseView.
     */
    public interface View extends BaseView<WelcomePresenter> {
        void showStartPage(String url);

        void showBootPageActivity();

        void showLoginActivity();
    }
}
