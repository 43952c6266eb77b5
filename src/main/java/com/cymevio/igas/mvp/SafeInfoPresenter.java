/*
 * Loads safety-knowledge or notice lists for a merchant code from CommonRepository and reports
 * them to the View. Both requests show the waiting indicator and share ListCallback. ListCallback
 * always dismisses the indicator first. It then shows a non-empty list through the subclass's
 * show, or falls back to showNoInfo, adding a toast on errors. start and setupListeners do
 * nothing, so loading begins only when the screen calls getSafeInfos or selectNoticeInfos.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.NoticeInfo;
import com.cymevio.igas.data.model.SafeInfo;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 安全用气知识与通知公告：按燃气公司取列表，空列表显示无数据。
 */
public class SafeInfoPresenter extends BasePresenter {

    public interface View extends BaseView<SafeInfoPresenter> {
        void showSafeInfos(List<SafeInfo> safeInfos);

        void showNoticeInfos(List<NoticeInfo> noticeInfos);

        void showNoInfo();
    }

    private View view;
    private CommonRepository commonRepository;

    @Inject
    public SafeInfoPresenter(View view, CommonRepository commonRepository) {
        this.view = view;
        this.commonRepository = commonRepository;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    public void getSafeInfos(String merchantCode) {
        // Paired with the dismissWaiting that opens every ListCallback path.
        view.showWaiting();
        commonRepository.getSafeInfos(merchantCode, new ListCallback<SafeInfo>() {
            @Override
            void show(List<SafeInfo> list) {
                view.showSafeInfos(list);
            }
        }).addToPool(getRetrofitCallPool());
    }

    public void selectNoticeInfos(String merchantCode) {
        view.showWaiting();
        commonRepository.selectNoticeInfos(merchantCode, new ListCallback<NoticeInfo>() {
            @Override
            void show(List<NoticeInfo> list) {
                view.showNoticeInfos(list);
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * An inner class so it can reach view. Subclasses supply only show; the success, empty and
     * error handling is shared here.
     */
    private abstract class ListCallback<T> implements RemoteCallback<BasicResponse<List<T>>> {
        abstract void show(List<T> list);

        @Override
        public void onResponse(Call<BasicResponse<List<T>>> call, Response<BasicResponse<List<T>>> response) {
            view.dismissWaiting();
            if (response.isSuccessful() && response.body().isSuccess()) {
                List<T> list = response.body().getResult();
                // A null result and an empty one both count as no data. For example, a success
                // holding an empty list shows the empty panel, not an empty adapter.
                if (list != null && list.size() > 0) {
                    show(list);
                } else {
                    view.showNoInfo();
                }
            } else {
                // An error body shows the server's message; with no body, a generic error toast is
                // shown. Either way the empty panel follows.
                if (response.body() != null) {
                    view.showToast(response.body().getMessage());
                } else {
                    view.showCommonErrorToast();
                }
                view.showNoInfo();
            }
        }

        @Override
        public void onFailure(Call<BasicResponse<List<T>>> call, Throwable t) {
            view.dismissWaiting();
            view.showCommonErrorToast();
            view.showNoInfo();
        }

        @Override
        public void onNetworkError(Call<BasicResponse<List<T>>> call, IOException e) {
            // Network errors get their own toast. All three error paths end in showNoInfo, so the
            // empty panel replaces any list shown before.
            view.dismissWaiting();
            view.showNetworkErrorToast();
            view.showNoInfo();
        }
    }
}
