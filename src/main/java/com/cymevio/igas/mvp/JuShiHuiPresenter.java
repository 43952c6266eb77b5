/*
 * Loads product categories and pages of products for the group-deals screen, and reports visits
 * and product clicks to the server. start calls initButton, sends a visit report whose result is
 * dropped, and fetches the categories behind a waiting indicator. getProduct ends every outcome
 * with stopRefresh and a setGoodsList call, passing null when anything fails. Every request is
 * added to the call pool from BasePresenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.GoodsList;
import com.cymevio.igas.data.model.GoodsType;
import com.cymevio.igas.data.model.IndexClick;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 聚实惠：商品分类、分页商品列表，以及进入页面和点击商品的统计。
 */
public class JuShiHuiPresenter extends BasePresenter {

    public interface View extends BaseView<JuShiHuiPresenter> {
        void setGoodsList(GoodsList goodsList);

        void stopRefresh();

        void setDefaultbg();

        void initButton();

        void setClassify(List<GoodsType> goodsType);
    }

    /**
     * Set once by the constructor; these are read by every callback below.
     */
    private View view;
    private CommonRepository commonRepository;
    private UserRepository userRepository;

    @Inject
    public JuShiHuiPresenter(View view, CommonRepository commonRepository, UserRepository userRepository) {
        this.view = view;
        this.commonRepository = commonRepository;
        this.userRepository = userRepository;
    }

    /**
     * 记一次进入，然后取商品分类；分类到达前筛选按钮不可用。
     */
    @Override
    protected void start() {
        view.initButton();
        // The visit report is sent before showWaiting and is not tracked by it, so the waiting
        // indicator covers only the category request.
        commonRepository.indexClick(getUserId(), new IgnoredCallback()).addToPool(getRetrofitCallPool());
        view.showWaiting();
        commonRepository.goodsTypeList(new RemoteCallback<BasicResponse<List<GoodsType>>>() {
            @Override
            public void onResponse(Call<BasicResponse<List<GoodsType>>> call, Response<BasicResponse<List<GoodsType>>> response) {
                view.dismissWaiting();
                // Categories are used only when the HTTP call, the body's success flag and the
                // result list all check out; anything else falls back to setDefaultbg.
                if (response.isSuccessful() && response.body().isSuccess() && response.body().getResult() != null) {
                    view.setClassify(response.body().getResult());
                } else {
                    // A failed HTTP response can arrive without a body, so the server message is
                    // shown only when a body exists.
                    if (response.body() != null) {
                        view.showToast(response.body().getMessage());
                    }
                    view.setDefaultbg();
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<GoodsType>>> call, Throwable t) {
                // Every non-success path ends in setDefaultbg, so each start gives the view either
                // setClassify or setDefaultbg.
                view.dismissWaiting();
                view.showCommonErrorToast();
                view.setDefaultbg();
            }

            @Override
            public void onNetworkError(Call<BasicResponse<List<GoodsType>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                view.setDefaultbg();
            }
        }).addToPool(getRetrofitCallPool());
    }

    @Inject
    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    /**
     * 取一页商品；失败时也交给界面一个空页，界面据此停止翻页。
     */
    public void getProduct(String pageNo, String num, String levelOneTypeId, String levelTwoTypeId, String sort) {
        // The paging and filter arguments reach the repository unchanged; this method does not
        // validate them.
        commonRepository.goodsList(pageNo, num, levelOneTypeId, levelTwoTypeId, sort, new RemoteCallback<BasicResponse<GoodsList>>() {
            @Override
            public void onResponse(Call<BasicResponse<GoodsList>> call, Response<BasicResponse<GoodsList>> response) {
                // stopRefresh comes first in every callback, so the view's refresh indicator ends
                // whatever the outcome.
                view.stopRefresh();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // On success the result is passed on as is, so the view can receive null here
                    // too if the server sends no list.
                    view.setGoodsList(response.body().getResult());
                } else {
                    if (response.body() != null) {
                        view.showToast(response.body().getMessage());
                    }
                    view.setGoodsList(null);
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<GoodsList>> call, Throwable t) {
                view.stopRefresh();
                view.showCommonErrorToast();
                view.setGoodsList(null);
            }

            @Override
            public void onNetworkError(Call<BasicResponse<GoodsList>> call, IOException e) {
                view.stopRefresh();
                view.showNetworkErrorToast();
                view.setGoodsList(null);
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * 只做统计，结果不影响界面。
     */
    public void goodsClick(String goodsId) {
        commonRepository.goodsClick(getUserId(), goodsId, new IgnoredCallback()).addToPool(getRetrofitCallPool());
    }

    /**
     * Falls back to an empty id when no user is stored, so visit and click reports are still sent.
     */
    private String getUserId() {
        User user = userRepository.getUser();
        return user == null ? "" : user.getUserId();
    }

    /**
     * Static, so it holds no reference to the presenter; its methods are empty, so a report's
     * response, failure or network error never reaches the view.
     */
    private static class IgnoredCallback implements RemoteCallback<BasicResponse<IndexClick>> {
        @Override
        public void onResponse(Call<BasicResponse<IndexClick>> call, Response<BasicResponse<IndexClick>> response) {
        }

        @Override
        public void onFailure(Call<BasicResponse<IndexClick>> call, Throwable t) {
        }

        @Override
        public void onNetworkError(Call<BasicResponse<IndexClick>> call, IOException e) {
        }
    }
}
