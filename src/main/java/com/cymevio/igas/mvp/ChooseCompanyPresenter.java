/*
 * Loads company lists through three repositories and sends the outcome to the view. Each public
 * fetch method shows a waiting indicator, starts a request with a RemoteCallback, and adds the
 * returned call to the pool from getRetrofitCallPool. Every callback path dismisses the indicator
 * first. It then either passes the result list to the matching init*List method, shows the
 * server's message, or shows a network or general error toast. The three fetch methods have the
 * same shape and differ only in repository, argument and view method.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.ElectricityCompany;
import com.cymevio.igas.data.model.GasCompany;
import com.cymevio.igas.data.model.WaterCompany;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.ElectricityRepository;
import com.cymevio.igas.data.repository.WaterRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择燃气水电费公司界面Presenter
 */
public class ChooseCompanyPresenter extends BasePresenter {

    public CommonRepository commonRepository;
    public ElectricityRepository electricityRepository;
    public WaterRepository waterRepository;
    public View view;

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {
        // Gives the presenter back to the view. ChooseCompanyActivity's setPresenter ignores it.
        view.setPresenter(this);
    }

    /**
     * Dagger calls this constructor: the repositories come from the repositories component, and
     * the view from ChooseCompanyPresenterModule.
     */
    @Inject
    public ChooseCompanyPresenter(CommonRepository commonRepository, ElectricityRepository electricityRepository, WaterRepository waterRepository, View view) {
        this.commonRepository = commonRepository;
        this.electricityRepository = electricityRepository;
        this.waterRepository = waterRepository;
        this.view = view;
    }

    /**
     * 根据城市ID获取燃气公司列表信息
     */
    public void getGasCompanyInfo(String cityCode) {
        // Shown before the request starts. Each of the three callbacks below dismisses it, so it
        // never stays up after a reply or an error.
        view.showWaiting();

        commonRepository.getGasCompanyInfo(cityCode, new RemoteCallback<BasicResponse<List<GasCompany>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<GasCompany>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<GasCompany>>> call, Response<BasicResponse<List<GasCompany>>> response) {
                view.dismissWaiting();

                // The list is delivered only when both the response body's own success flag and
                // the HTTP status report success. Otherwise the body's message is shown as a
                // toast.
                if (response.body().isSuccess() && response.isSuccessful()) {

                    view.initGasCompanyList(response.body().getResult());

                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<GasCompany>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * 根据城市获取水费公司列表信息
     */
    public void getWaterCompanyInfo(String city) {
        // Unlike the gas lookup, this uses the city name, not the city code.
        view.showWaiting();

        waterRepository.getWaterCompanyInfo(city, new RemoteCallback<BasicResponse<List<WaterCompany>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<WaterCompany>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<WaterCompany>>> call, Response<BasicResponse<List<WaterCompany>>> response) {
                view.dismissWaiting();

                if (response.body().isSuccess() && response.isSuccessful()) {

                    view.initWaterCompanyList(response.body().getResult());

                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<WaterCompany>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * 根据城市获取电费公司列表信息
     */
    public void getElectricityCompanyInfo(String city) {
        // Also keyed by city name, and it handles callbacks the same way as the gas and water
        // fetches.
        view.showWaiting();
        electricityRepository.getElectricityCompanyInfo(city, new RemoteCallback<BasicResponse<List<ElectricityCompany>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<ElectricityCompany>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<ElectricityCompany>>> call, Response<BasicResponse<List<ElectricityCompany>>> response) {
                view.dismissWaiting();

                if (response.body().isSuccess() && response.isSuccessful()) {

                    view.initElectricityCompanyList(response.body().getResult());

                } else {
                    view.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<List<ElectricityCompany>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
            }
        }).addToPool(getRetrofitCallPool());
    }

    /**
     * Calls the presenter makes on its screen. showWaiting, dismissWaiting and the toast methods
     * come through BaseView; the three list callbacks each receive one kind of company list.
     */
    public interface View extends BaseView<ChooseCompanyPresenter> {

        void initGasCompanyList(List<GasCompany> gasCompanyList);

        void initWaterCompanyList(List<WaterCompany> waterCompanyList);

        void initElectricityCompanyList(List<ElectricityCompany> electricityCompanyList);
    }

}
