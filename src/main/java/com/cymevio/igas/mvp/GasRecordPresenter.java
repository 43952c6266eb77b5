/*
 * Requests gas-usage data for a screen through MeterRepository: IOT meter details, monthly and
 * daily usage, and IOT or IC ladder prices. Each request method passes an anonymous RemoteCallback
 * and adds the returned call to the pool from getRetrofitCallPool. In onResponse the callback
 * hides the waiting indicator, then sends a used result to the matching View method. A false
 * isSuccess, or an onFailure, goes to onGetIotMetersFail whatever the request. Connection-level
 * IOExceptions only show the network toast and hide the indicator. The view is the only state the
 * callbacks share.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.ICLadderPriceList;
import com.cymevio.igas.data.model.IOTLadderPriceList;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.IotDetailInfoPojo;
import com.cymevio.igas.pojo.UseGasInfoPojo;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用气信息的
 */

public class GasRecordPresenter extends BasePresenter {
    /**
     * Receives every result and error callback; it is set once in the constructor and read later
     * from each request's callback.
     */
    private View view;
    private UserRepository userRepository;
    private MeterRepository meterRepository;

    /**
     * The view comes from GasRecordPresenterModule and the two repositories come through
     * injection; the constructor only stores them, so no request starts until a method is called.
     */
    @Inject
    public GasRecordPresenter(View view, UserRepository userRepository, MeterRepository meterRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.meterRepository = meterRepository;
    }

    /**
     * Delegates to the user repository on every call; nothing is cached in the presenter.
     */
    public User getUser() {
        return userRepository.getUser();
    }

    /**
     * 获取IOT表详情  并且将阶梯的单价信息传递给 onGetIotMetersSuccess方法的第二个参数，
     *
     */
    public void getIotMeters(final String appMeterId, final IOTLadderPriceList result) {
        // Both parameters are final because the anonymous callback captures them. result plays no
        // part in the request; it is handed back unchanged as the second argument on success, so
        // the caller's price list arrives together with the meter details.
        meterRepository.getIotMeters(appMeterId,
                new RemoteCallback<BasicResponse<List<IotDetailInfoPojo>>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<List<IotDetailInfoPojo>>> call, IOException e) {
                        // A connection-level error only shows the network toast and hides the
                        // waiting indicator; onGetIotMetersFail is not called on this path.
                        e.printStackTrace();
                        view.showNetworkErrorToast();
                        view.dismissWaiting();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<List<IotDetailInfoPojo>>> call,
                                           Response<BasicResponse<List<IotDetailInfoPojo>>> response) {
                        // The indicator is hidden before the branch, so it closes for both
                        // business success and business failure.
                        view.dismissWaiting();
                        // isSuccess is the server's business result carried inside an HTTP
                        // response; false is reported through the shared failure callback.
                        if (response.body().isSuccess()) {
                            view.onGetIotMetersSuccess(response.body().getResult(), result);
                        } else {
                            view.onGetIotMetersFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<List<IotDetailInfoPojo>>> call, Throwable t) {
                        // Non-network failures are logged and reported through onGetIotMetersFail,
                        // which the view must therefore handle for this request as well.
                        t.printStackTrace();
                        view.onGetIotMetersFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * 获取月用量和金额
     */
    public void getMonthUsage(String companyCode, String userNo) {
        // Monthly usage has no failure callback of its own: business and other failures reuse
        // onGetIotMetersFail, so the view's handler for it also covers this request.
        meterRepository.getMonthUsage(companyCode, userNo,
                new RemoteCallback<BasicResponse<UseGasInfoPojo>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<UseGasInfoPojo>> call, IOException e) {
                        e.printStackTrace();
                        view.showNetworkErrorToast();
                        view.dismissWaiting();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<UseGasInfoPojo>> call,
                                           Response<BasicResponse<UseGasInfoPojo>> response) {
                        view.dismissWaiting();
                        if (response.body().isSuccess()) {
                            // Month and day data share UseGasInfoPojo, so the view tells them
                            // apart only by which callback fires.
                            view.onGetMonthGas(response.body().getResult());
                        } else {
                            view.onGetIotMetersFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<UseGasInfoPojo>> call, Throwable t) {
                        t.printStackTrace();
                        view.onGetIotMetersFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * 获取日用量和金额
     */
    public void getDayUsage(String companyCode, String userNo) {
        // Same flow and arguments as getMonthUsage, except that success is routed to onGetDayGas.
        meterRepository.getDayUsage(companyCode, userNo,
                new RemoteCallback<BasicResponse<UseGasInfoPojo>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<UseGasInfoPojo>> call, IOException e) {
                        e.printStackTrace();
                        view.showNetworkErrorToast();
                        view.dismissWaiting();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<UseGasInfoPojo>> call,
                                           Response<BasicResponse<UseGasInfoPojo>> response) {
                        view.dismissWaiting();
                        if (response.body().isSuccess()) {
                            view.onGetDayGas(response.body().getResult());
                        } else {
                            view.onGetIotMetersFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<UseGasInfoPojo>> call, Throwable t) {
                        t.printStackTrace();
                        view.onGetIotMetersFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * 获取IOT表的阶梯单价信息和固定单价信息
     *
     * @param archivesCode 档案编号
     */
    public void getIotLadderPrice(String archivesCode) {
        // Unlike the usage requests, a business failure here shows the server's message before the
        // shared failure callback runs.
        meterRepository.getIotLadderPrice(archivesCode,
                new RemoteCallback<BasicResponse<IOTLadderPriceList>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<IOTLadderPriceList>> call, IOException e) {
                        e.printStackTrace();
                        view.showNetworkErrorToast();
                        view.dismissWaiting();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<IOTLadderPriceList>> call,
                                           Response<BasicResponse<IOTLadderPriceList>> response) {
                        view.dismissWaiting();
                        if (response.body().isSuccess()) {
                            view.onGetIotLadderPrice(response.body().getResult());
                        } else {
                            // The server's message text is displayed as given, and only then does
                            // the generic failure callback run.
                            view.showToast(response.body().getMessage());
                            view.onGetIotMetersFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<IOTLadderPriceList>> call, Throwable t) {
                        t.printStackTrace();

                        view.onGetIotMetersFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * 获取IC表的阶梯单价信息和固定单价信息
     *
     * @param householdNum 户号
     * @param merchantCode 营业厅编码
     */
    public void getICLadderPrice(String householdNum, String merchantCode) {
        // Keyed by household number and business-hall code rather than an archive code; otherwise
        // the flow matches getIotLadderPrice.
        meterRepository.getICLadderPrice(householdNum, merchantCode,
                new RemoteCallback<BasicResponse<ICLadderPriceList>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<ICLadderPriceList>> call, IOException e) {
                        e.printStackTrace();
                        view.showNetworkErrorToast();
                        view.dismissWaiting();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<ICLadderPriceList>> call,
                                           Response<BasicResponse<ICLadderPriceList>> response) {
                        view.dismissWaiting();
                        if (response.body().isSuccess()) {
                            view.onGetICLadderPrices(response.body().getResult());
                        } else {
                            view.showToast(response.body().getMessage());
                            view.onGetIotMetersFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<ICLadderPriceList>> call, Throwable t) {
                        t.printStackTrace();
                        // On a non-network failure, only this request shows the common error toast
                        // before the shared failure callback.
                        view.showCommonErrorToast();
                        view.onGetIotMetersFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * 获取IOT表的详细信息
     */
    public void getIotDetailInfo(String appMeterIds) {
        meterRepository.getIotDetailInfo(appMeterIds,
                new RemoteCallback<BasicResponse<List<IotDetailInfoPojo>>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<List<IotDetailInfoPojo>>> call, IOException e) {
                        e.printStackTrace();
                        view.showNetworkErrorToast();
                        view.dismissWaiting();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<List<IotDetailInfoPojo>>> call,
                                           Response<BasicResponse<List<IotDetailInfoPojo>>> response) {
                        view.dismissWaiting();
                        // Only a business failure reaches the view from this onResponse; a
                        // successful result list is not passed to any View method.
                        if (!response.body().isSuccess()) {
                            view.onGetIotMetersFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<List<IotDetailInfoPojo>>> call, Throwable t) {
                        t.printStackTrace();
                        view.onGetIotMetersFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Empty: nothing loads on start, and every request comes from an explicit call by the view.
     */
    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * The waiting, toast and error-toast methods called above come from BaseView.
     * onGetIotMetersFail is the failure callback for every request in this presenter.
     */
    public interface View extends BaseView<GasRecordPresenter> {

        /**
         * 用气信息 - 获取IOT表详情成功
         *
         * @param data 详细信息实体列表
         * @param data02 阶梯价格列表
         */
        void onGetIotMetersSuccess(List<IotDetailInfoPojo> data, IOTLadderPriceList data02);

        // 用气信息 - 获取IOT表详情失败
        void onGetIotMetersFail();

        /**
         * 用气信息 - 获取IOT表月用气量和月金额成功
         */
        void onGetMonthGas(UseGasInfoPojo pojo);

        /**
         * 用气信息 - 获取IOT表日用气量和日金额成功
         */
        void onGetDayGas(UseGasInfoPojo pojo);

        /**
         * 用气信息 - 获取IOT表阶梯价格和固定费用成功
         */
        void onGetIotLadderPrice(IOTLadderPriceList pojo);

        /**
         * 用气信息 - 获取IC表阶梯价格和固定费用成功
         */
        void onGetICLadderPrices(ICLadderPriceList pojo);

    }

}
