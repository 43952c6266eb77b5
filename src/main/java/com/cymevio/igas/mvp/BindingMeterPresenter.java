/*
 * Looks up gas meters for the selected gas company and sends the screen to the next step that fits
 * the number of meters returned. Injection builds it with the view and the repositories, then
 * setupListeners registers it with the view. start fills in the first-use guide and the followed
 * company. showBindGasDetial checks the input locally before sending a single remote query, and
 * each of that query's callbacks first dismisses the waiting indicator.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.R;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.utils.StringUtil;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 绑定燃气表：按户号、预留手机号或表号查询燃气公司下的表，一块表进入绑定详情，多块表进入一键绑表
 */
public class BindingMeterPresenter extends BasePresenter {

    /**
     * Shared with the request callbacks below, which report every outcome back through it.
     */
    View view;

    MeterRepository meterRepository;

    UserRepository userRepository;

    Context context;

    public interface View extends BaseView<BindingMeterPresenter> {

        void setuserInfo(AttentionMct attentionMct);

        void showFirstGuide();

        void startMeterBindDetail(List<Meter> meterList);

        void startBindingMoreMeter(List<Meter> meterList);
    }

    @Inject
    public BindingMeterPresenter(View view, MeterRepository meterRepository, UserRepository userRepository,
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

    /**
     * 显示用户关注的燃气公司；还没绑过表时显示引导
     */
    @Override
    public void start() {
        // Comparing against the literal means a null flag simply skips the guide.
        if ("1".equals(meterRepository.GetIsFirstBindMeter())) {
            view.showFirstGuide();
        }
        AttentionMct attentionMct = userRepository.getUser().getAttentionMct();
        if (attentionMct != null) {
            view.setuserInfo(attentionMct);
        }
    }

    /**
     * 查询燃气表
     *
     * @param merchantCode 燃气公司
     * @param searchType   1 户号，2 表号，3 开户预留手机号
     * @param no           输入的号码
     * @param meterType    燃气公司的系统类型
     */
    public void showBindGasDetial(String merchantCode, String searchType, String no, String meterType) {
        // Both checks return before showWaiting, so rejected input never starts a request or
        // leaves a waiting indicator on screen.
        if (merchantCode == null || merchantCode.isEmpty()) {
            view.showToast("请选择燃气公司！");
            return;
        }
        // Only searchType 3 checks the number's format; for types 1 and 2 the number goes to the
        // server as typed, even if it is empty.
        if ("3".equals(searchType) && !StringUtil.istelphonenum(no)) {
            view.showToast(context.getString(R.string.meter_phone_retry));
            return;
        }
        view.showWaiting();
        // The call is added to the call pool from BasePresenter as soon as the request is made.
        meterRepository.getMeterInfo(merchantCode, searchType, no, meterType, new RemoteCallback<BasicResponse<List<Meter>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<Meter>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<Meter>>> call, Response<BasicResponse<List<Meter>>> response) {
                view.dismissWaiting();
                // The meter count picks the screen: null or empty shows a not-found toast, exactly
                // one meter opens the bind detail, and two or more (for example 3 meters under one
                // phone number) open the one-touch bind screen.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    List<Meter> meterList = response.body().getResult();
                    if (meterList == null || meterList.isEmpty()) {
                        view.showToast("未查询到相关燃气表信息");
                    } else if (meterList.size() == 1) {
                        view.startMeterBindDetail(meterList);
                    } else {
                        view.startBindingMoreMeter(meterList);
                    }
                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<Meter>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }
}
