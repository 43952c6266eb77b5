/*
 * Renames a gas meter for the signed-in user and reports the outcome to a view. The presenter gets
 * its two repositories and its view through the injected constructor, and hands itself to the view
 * in setupListeners. updateMetername shows a waiting indicator and sends the new nickname with the
 * current user's id. Each of the three callbacks then dismisses the indicator before showing a
 * success toast, the server's message or an error toast.
 */
package com.cymevio.igas.mvp;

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
 * 燃气表编辑名称
 */
public class EditNotePresenter extends BasePresenter {

    /**
     * Contract the rename screen implements; updateSuccess runs only after the server accepts the
     * new name.
     */
    public interface View extends BaseView<EditNotePresenter> {
        void updateSuccess();
    }

    public View view;
    public UserRepository userRepository;
    public MeterRepository meterRepository;

    @Inject
    public EditNotePresenter(UserRepository userRepository,MeterRepository meterRepository,View view) {
        this.userRepository=userRepository;
        this.meterRepository=meterRepository;
        this.view = view;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    //更改燃气表昵称
    public void updateMetername(String appMeterId, String nickName) {
        view.showWaiting();
        // The returned call is registered in the pool from getRetrofitCallPool, so the pending
        // request is handed over to BasePresenter's call handling.
        meterRepository.updateNickname(appMeterId, nickName, userRepository.getUser().getUserId(), new RemoteCallback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                view.dismissWaiting();
                // A rename counts as done only when both the body's success flag and the HTTP
                // status hold; in every other case the server's own message is shown unchanged.
                if (response.body().isSuccess() && response.isSuccessful()) {
                    view.showToast("燃气表名称修改成功");
                    view.updateSuccess();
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
        }).addToPool(getRetrofitCallPool());
    }
}
