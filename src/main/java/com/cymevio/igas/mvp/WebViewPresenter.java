/*
 * Wraps three remote repository requests for the web view screen and hands their results to its
 * View. Each request method passes a callback that dismisses the waiting indicator first, forwards
 * the result when the body reports success, shows the body's message otherwise, and uses separate
 * toasts for network errors and other failures. Every call is added to the base class's call pool
 * and returned. User id and phone come from the user repository's current user.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.AddShareHistoryResult;
import com.cymevio.igas.data.model.RedPacketPopActivity;
import com.cymevio.igas.data.model.ShareInfo;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class WebViewPresenter extends BasePresenter {
    /**
     * The activity, passed in at construction; every callback reports to it directly.
     */
    private View view;
    private UserRepository userRepository;
    private CommonRepository commonRepository;
    private RedPacketRepository redPacketRepository;

    @Inject
    public WebViewPresenter(View view,
                            UserRepository userRepository,
                            CommonRepository commonRepository,
                            RedPacketRepository redPacketRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.commonRepository = commonRepository;
        this.redPacketRepository = redPacketRepository;
    }

    @Override
    protected void start() {


    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Supplies the user id sent with both share history requests.
     */
    public String getUserId() {
        return userRepository.getUser().getUserId();
    }

    /**
     * Read by the activity to put the sharer's phone into the share link.
     */
    public String getPhone() {
        return userRepository.getUser().getPhone();
    }

    /**
     * Fetches share page info for shareTopicCode; on success the ShareInfo goes to
     * onSharePageInfoGet.
     */
    public RemoteCall<BasicResponse<ShareInfo>> getSharePageInfo(String shareTopicCode) {
        RemoteCall<BasicResponse<ShareInfo>> call = commonRepository.getSharePageInfo(shareTopicCode,
                new RemoteCallback<BasicResponse<ShareInfo>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<ShareInfo>> call, IOException ex) {
                        ex.printStackTrace();
                        // The indicator is hidden on every outcome, matching the showWaiting the
                        // activity calls before each request.
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<ShareInfo>> call, Response<BasicResponse<ShareInfo>> response) {
                        view.dismissWaiting();
                        // isSuccess decides between forwarding the result and showing the server's
                        // message as a toast.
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


        // Registers the call in the pool from BasePresenter alongside the presenter's other calls.
        call.addToPool(getRetrofitCallPool());

        return call;
    }

    /**
     * Records a share for activityId and the current user id; success passes the result, including
     * its share id, to onAddShareHistoryDone, which opens the share panel.
     */
    public RemoteCall<BasicResponse<AddShareHistoryResult>> addShareHistory(String activityId) {
        RemoteCall<BasicResponse<AddShareHistoryResult>> call = redPacketRepository.addShareHistory(activityId,
                getUserId(), new RemoteCallback<BasicResponse<AddShareHistoryResult>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<AddShareHistoryResult>> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<AddShareHistoryResult>> call, Response<BasicResponse<AddShareHistoryResult>> response) {
                        view.dismissWaiting();
                        if (response.body().isSuccess()) {
                            view.onAddShareHistoryDone(response.body().getResult());
                        } else {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<AddShareHistoryResult>> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }
                });
        call.addToPool(getRetrofitCallPool());
        return call;
    }


    /**
     * Deletes the share record for activityId and the current user; success is silent and only a
     * failed body shows its message.
     */
    public RemoteCall<BasicResponse> removeShareHistory(String activityId) {
        RemoteCall<BasicResponse> call = redPacketRepository.removeShareHistory(activityId,
                getUserId(), new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        view.dismissWaiting();
                        if (!response.body().isSuccess()) {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }
                });
        call.addToPool(getRetrofitCallPool());
        return call;
    }


    /**
     * Requests red packet activities by city and org code; the list goes to
     * onRedPacktPopActivityGet, which continues the share flow.
     */
    public RemoteCall<BasicResponse<List<RedPacketPopActivity>>> getRedPacketPopup(String cityCode, String orgCode) {
        RemoteCall<BasicResponse<List<RedPacketPopActivity>>> call = redPacketRepository.getRedPacketPopup(
                cityCode, orgCode, new RemoteCallback<BasicResponse<List<RedPacketPopActivity>>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<List<RedPacketPopActivity>>> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<List<RedPacketPopActivity>>> call, Response<BasicResponse<List<RedPacketPopActivity>>> response) {
                        view.dismissWaiting();
                        if (response.body().isSuccess()) {
                            view.onRedPacktPopActivityGet(response.body().getResult());
                        } else {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<List<RedPacketPopActivity>>> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }
                }
        );

        call.addToPool(getRetrofitCallPool());

        return call;
    }

    /**
     * Stores value under key in the named preferences file through the repository; the activity
     * reads that key back in onCreate.
     */
    public void saveActivityId(String file, String key, String value) {
        redPacketRepository.saveActivityId(file, key, value);
    }

    /**
     * Callbacks the activity implements; each receives the result of one request method above.
     */
    public interface View extends BaseView<WebViewPresenter> {

        public void onSharePageInfoGet(ShareInfo result);

        public void onAddShareHistoryDone(AddShareHistoryResult result);

        public void onRedPacktPopActivityGet(List<RedPacketPopActivity> activities);
    }

}
