/*
 * Drives a screen that looks up water and electricity billing: it fetches payment companies for a
 * city, loads and clears the user's recharge history, and queries the amount owed on an account.
 * Each public method starts one asynchronous repository request with an anonymous RemoteCallback
 * that reports back through the nested View interface. The returned call is registered with the
 * call pool inherited from BasePresenter. The view, the three repositories and the user-id lookup
 * are the only shared state, and nothing is cached here, so each call goes back to a repository.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.BillAmount;
import com.cymevio.igas.data.model.ElectricityCompany;
import com.cymevio.igas.data.model.ElectricityHistory;
import com.cymevio.igas.data.model.WaterCompany;
import com.cymevio.igas.data.model.WaterRechargeHistory;
import com.cymevio.igas.data.repository.ElectricityRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.repository.WaterRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every callback dismisses the view's waiting indicator first, on success, on a server-reported
 * failure and on error alike. The presenter never shows that indicator itself, so a caller that
 * shows one before calling a method can rely on it being cleared.
 */
public class WaterAndElectricityQueryPresenter extends BasePresenter {

    /**
     * Receives every result and error. It is set once by the injected constructor and is used from
     * all callbacks.
     */
    private View view;
    /**
     * The repositories perform the actual requests; this class only turns their callback outcomes
     * into View calls.
     */
    private WaterRepository waterRepository;
    private ElectricityRepository electricityRepository;
    private UserRepository userRepository;

    /**
     * Dagger builds the presenter through this constructor (see
     * WaterAndElectricityQueryPresenter_Factory), with the view supplied by
     * WaterAndElectricityQueryPresenterModule.
     */
    @Inject
    public WaterAndElectricityQueryPresenter(View view,
                WaterRepository waterRepository,
                ElectricityRepository electricityRepository,
                UserRepository userRepository) {
        this.view = view;
        this.waterRepository = waterRepository;
        this.electricityRepository = electricityRepository;
        this.userRepository = userRepository;
    }

    /**
     * Reads the id from the repository's current user on every call, so history and delete
     * requests use the user at call time, not at construction.
     */
    public String getUserId() {
        return userRepository.getUser().getUserId();
    }

    /**
     * Fetches water payment companies for the city. On success the list goes to
     * onGetWaterCompanys. If the body reports failure, the server's message is toasted. Other
     * failures show a fixed message.
     */
    public void getWaterCompanyInfo(String city) {
        waterRepository.getWaterCompanyInfo(city,
                new RemoteCallback<BasicResponse<List<WaterCompany>>>() {
                    // I/O errors get the generic network toast instead of a request-specific
                    // message.
                    @Override
                    public void onNetworkError(Call<BasicResponse<List<WaterCompany>>> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<List<WaterCompany>>> call, Response<BasicResponse<List<WaterCompany>>> response) {
                        view.dismissWaiting();
                        // isSuccess is the server's flag inside the body, separate from the HTTP
                        // call succeeding, and getResult is read only when it is true.
                        if(response.body().isSuccess()) {
                            view.onGetWaterCompanys(response.body().getResult());
                        } else {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    // Failures that are not IOExceptions end here and show a fixed text rather
                    // than the network toast.
                    @Override
                    public void onFailure(Call<BasicResponse<List<WaterCompany>>> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.showToast("获取缴费单位失败");
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Unlike the company lookups, both a server-reported failure and a general failure also call
     * onGetWaterHistoryFail, so the view can leave its loading state for the list. A network error
     * only shows the toast.
     */
    public void getWaterHistory() {
        waterRepository.getWaterHistory(getUserId(),
                new RemoteCallback<BasicResponse<List<WaterRechargeHistory>>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<List<WaterRechargeHistory>>> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<List<WaterRechargeHistory>>> call, Response<BasicResponse<List<WaterRechargeHistory>>> response) {
                        view.dismissWaiting();
                        if(response.body().isSuccess()) {
                            view.onGetWaterHistory(response.body().getResult());
                        } else {
                            view.showToast(response.body().getMessage());
                            // Runs after the server message is toasted, so the message still
                            // appears if the view then resets its list.
                            view.onGetWaterHistoryFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<List<WaterRechargeHistory>>> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.onGetWaterHistoryFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Clears the user's water history on the server. Success gives the view nothing beyond
     * dismissing the waiting indicator, so the view must clear or reload its own list if needed.
     * Only failures are reported.
     */
    public void deleteWaterHistory() {
        waterRepository.deleteWaterHistory(getUserId(),
                new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        view.dismissWaiting();
                        // Only a body that reports failure leads to any view call; a successful
                        // body is ignored.
                        if(!response.body().isSuccess()) {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        // A failed delete shows a fixed message and sends no other signal, so the
                        // view's list is left as it was.
                        view.showToast("清空失败");
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Asks for the amount owed on account wrAccount under the company given by productCode, and
     * passes the BillAmount to onQueryWaterBill.
     */
    public void queryWaterBill(String productCode, String wrAccount) {
        waterRepository.queryWaterBill(productCode, wrAccount,
                new RemoteCallback<BasicResponse<BillAmount>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<BillAmount>> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<BillAmount>> call, Response<BasicResponse<BillAmount>> response) {
                        view.dismissWaiting();
                        if(response.body().isSuccess()) {
                            view.onQueryWaterBill(response.body().getResult());
                        } else {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<BillAmount>> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        // Bill queries use the common error toast here, whereas the company
                        // lookups show a request-specific text.
                        view.showCommonErrorToast();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Same flow as getWaterCompanyInfo for electricity, keyed by cityCode, with results going to
     * onGetElectricityCompanys.
     */
    public void getElectricityCompanyInfo(String cityCode) {
        electricityRepository.getElectricityCompanyInfo(cityCode,
                new RemoteCallback<BasicResponse<List<ElectricityCompany>>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<List<ElectricityCompany>>> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<List<ElectricityCompany>>> call, Response<BasicResponse<List<ElectricityCompany>>> response) {
                        view.dismissWaiting();
                        if(response.body().isSuccess()) {
                            view.onGetElectricityCompanys(response.body().getResult());
                        } else {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<List<ElectricityCompany>>> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.showToast("获取缴费单位失败");
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Differs from getWaterHistory in two ways. A body that reports failure goes straight to
     * onGetElectricityHistoryFail without toasting the server message. A general failure likewise
     * only calls the fail callback.
     */
    public void getElectricityHistory() {
        electricityRepository.getElectricityHistory(getUserId(),
                new RemoteCallback<BasicResponse<List<ElectricityHistory>>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<List<ElectricityHistory>>> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<List<ElectricityHistory>>> call, Response<BasicResponse<List<ElectricityHistory>>> response) {
                        view.dismissWaiting();
                        if(response.body().isSuccess()) {
                            view.onGetElectricityHistory(response.body().getResult());
                        } else {
                            view.onGetElectricityHistoryFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<List<ElectricityHistory>>> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.onGetElectricityHistoryFail();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Same contract as deleteWaterHistory: success is silent apart from dismissing the waiting
     * indicator.
     */
    public void deleteElectricityHistory() {
        electricityRepository.deleteElectricityHistory(getUserId(),
                new RemoteCallback<BasicResponse>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        view.dismissWaiting();
                        if(!response.body().isSuccess()) {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.showToast("清空失败");
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Same flow as queryWaterBill, with paymentNum as the account and onQueryElectricityBill
     * receiving the amount.
     */
    public void queryElectricityBill(String productCode, String paymentNum) {
        electricityRepository.queryElectricityBill(productCode, paymentNum,
                new RemoteCallback<BasicResponse<BillAmount>>() {
                    @Override
                    public void onNetworkError(Call<BasicResponse<BillAmount>> call, IOException ex) {
                        ex.printStackTrace();
                        view.dismissWaiting();
                        view.showNetworkErrorToast();
                    }

                    @Override
                    public void onResponse(Call<BasicResponse<BillAmount>> call, Response<BasicResponse<BillAmount>> response) {
                        view.dismissWaiting();
                        if(response.body().isSuccess()) {
                            view.onQueryElectricityBill(response.body().getResult());
                        } else {
                            view.showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse<BillAmount>> call, Throwable t) {
                        t.printStackTrace();
                        view.dismissWaiting();
                        view.showCommonErrorToast();
                    }
                }).addToPool(getRetrofitCallPool());
    }

    /**
     * Empty, so the presenter loads nothing on its own and waits for the view to call the query
     * methods.
     */
    @Override
    protected void start() {

    }

    /**
     * No listeners are registered; results arrive only through the per-request callbacks.
     */
    @Override
    protected void setupListeners() {

    }

    /**
     * Callbacks the screen implements. Each is invoked from a request callback after
     * dismissWaiting, and list arguments are whatever getResult returned.
     */
    public interface View extends BaseView<WaterAndElectricityQueryPresenter> {

        void onGetWaterCompanys(List<WaterCompany> companys);

        void onGetWaterHistory(List<WaterRechargeHistory> histories);

        /**
         * Signals that the water history could not be loaded, after either a server-reported
         * failure or a general failure.
         */
        void onGetWaterHistoryFail();

        void onGetElectricityCompanys(List<ElectricityCompany> companys);

        void onGetElectricityHistory(List<ElectricityHistory> histories);

        /**
         * Called for both a server-reported failure and a general failure; no server message is
         * toasted alongside it.
         */
        void onGetElectricityHistoryFail();

        void onQueryWaterBill(BillAmount billAmount);

        void onQueryElectricityBill(BillAmount billAmount);
    }
}
