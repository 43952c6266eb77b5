/*
 * Presenter for binding several meters in one go. Each bindMeter call adds one to a counter of
 * pending requests and sends one bind request. Every reply, whether success, error body, network
 * error or other failure, goes through done, which marks the row and subtracts one. When the
 * counter reaches zero, the repository's IsFirstBindMeter runs and the view is told to refresh the
 * meter list and the home screen.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 一键绑表：逐块绑定列表中的表，每块表的结果写回它所在的行（1 成功，2 失败）
 */
public class BindingMeterOneTouchPresenter extends BasePresenter {

    View view;

    MeterRepository meterRepository;

    UserRepository userRepository;

    Context context;

    /**
     * 还没有回音的绑表请求数
     */
    private int requesting;

    public interface View extends BaseView<BindingMeterOneTouchPresenter> {

        void setPosition(int position, String bindStatus);

        void setMeterEvent(boolean isResquesting, boolean isMeterRefresh);

        void setHomeRefresh(boolean isHomeRefresh);

        void setAnimation();
    }

    @Inject
    public BindingMeterOneTouchPresenter(View view, MeterRepository meterRepository, UserRepository userRepository,
                                         Context context) {
        this.view = view;
        this.meterRepository = meterRepository;
        this.userRepository = userRepository;
        this.context = context;
    }

    @Inject
    @Override
    public void setupListeners() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 绑定一块表，结果写回第position行
     */
    public void bindMeter(String appMeterId, String nickName, String merchantCode, final int position) {
        // Incremented before sending, so the counter already includes this request when its reply
        // arrives; three calls followed by three replies reach zero only on the third.
        requesting++;
        // Reports a request in progress without asking for a meter list refresh yet.
        view.setMeterEvent(true, false);
        meterRepository.bindMeter(appMeterId, userRepository.getUser().getUserId(), nickName, merchantCode,
                new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException e) {
                        view.showNetworkErrorToast();
                        done(position, "2");
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        // Status 1 needs both an HTTP success and success true in the body;
                        // anything else shows the server message and writes 2 for the row.
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            done(position, "1");
                        } else {
                            view.showToast(response.body().getMessage());
                            done(position, "2");
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        view.showCommonErrorToast();
                        done(position, "2");
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * 一块表有了结果；全部有结果后通知首页和表计管理刷新
     */
    private void done(int position, String bindStatus) {
        // Each of the three callback branches calls this once, keeping the counter in step with
        // bindMeter.
        requesting--;
        view.setPosition(position, bindStatus);
        // The refresh runs only when no request is pending. If the count drops to zero between
        // calls, it runs again after the later ones finish.
        if (requesting == 0) {
            meterRepository.IsFirstBindMeter();
            view.setMeterEvent(false, true);
            view.setHomeRefresh(true);
        }
    }
}
