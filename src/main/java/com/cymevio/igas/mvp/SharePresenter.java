/*
 * Loads the share page info for a topic code through CommonRepository and passes the outcome to
 * its view: a successful body goes to onSharePageInfoGet, an unsuccessful body shows its message
 * as a toast, and network errors or failures just dismiss the waiting indicator. start and
 * setupListeners do nothing, so the view drives loading by calling getSharePageInfo itself.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.ShareInfo;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class SharePresenter extends BasePresenter {

    public interface View extends BaseView<SharePresenter>{
       void onSharePageInfoGet(ShareInfo sharePageInfo);
    }

    private View view;
    private CommonRepository commonRepository;

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    @Inject
    public SharePresenter(View view, CommonRepository commonRepository) {
        this.view = view;
        this.commonRepository = commonRepository;
    }

    /**
     * Returns the handle the repository gives back; ShareActivity discards it.
     */
    public RemoteCall<BasicResponse<ShareInfo>> getSharePageInfo(String shareTopicCode) {
        RemoteCall<BasicResponse<ShareInfo>> call = commonRepository.getSharePageInfo(shareTopicCode, new RemoteCallback<BasicResponse<ShareInfo>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<ShareInfo>> call, IOException ex) {
                ex.printStackTrace();
                // A network error only logs and dismisses the indicator, with no toast, unlike
                // onFailure.
                view.dismissWaiting();
            }

            @Override
            public void onResponse(Call<BasicResponse<ShareInfo>> call, Response<BasicResponse<ShareInfo>> response) {
                // The indicator is dismissed before the body is checked, so it closes on both
                // success and server-reported failure.
                view.dismissWaiting();
                if (response.body().isSuccess()) {
                    view.onSharePageInfoGet(response.body().getResult());
                } else {
                    view.showToast(response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<BasicResponse<ShareInfo>> call, Throwable t) {
                t.printStackTrace();
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        });
        return call;
    }
}
