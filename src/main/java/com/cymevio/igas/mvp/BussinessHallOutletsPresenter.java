/*
 * Loads a merchant's business halls through CommonRepository and turns the result into what the
 * view shows. selectStoresInfo shows a waiting state, and every callback path dismisses it.
 * Network errors, failures, unsuccessful responses and an empty result all end in
 * showNoBusinessHall. A usable result is filtered to the halls whose coordinates parse, then
 * handed to the view as parallel title and location lists plus the matching hall list. The view
 * receives this presenter through setupListeners, which Dagger calls after construction.
 */
package com.cymevio.igas.mvp;

import com.amap.api.maps2d.model.LatLng;
import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.BussinessHall;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>Description: 营业厅展示页 Presenter,处理View中的与下层交互</p>
 */

public class BussinessHallOutletsPresenter extends BasePresenter {

    View view;
    CommonRepository commonRepository;

    /**
     * The component supplies both arguments: the view from BussinessHallOutletsPresenterModule and
     * the repository from RepositoriesComponent.
     */
    @Inject
    public BussinessHallOutletsPresenter(View view, CommonRepository commonRepository) {
        this.view = view;
        this.commonRepository = commonRepository;
    }


    @Override
    protected void start() {

    }

    /**
     * 查询营业厅
     */
    public void selectStoresInfo(String merchantCode) {
        view.showWaiting();
        commonRepository.selectStoresInfo(merchantCode, new RemoteCallback<BasicResponse<List<BussinessHall>>>() {
            @Override
            public void onNetworkError(Call<BasicResponse<List<BussinessHall>>> call, IOException e) {
                view.dismissWaiting();
                view.showNetworkErrorToast();
                view.showNoBusinessHall();
            }

            @Override
            public void onResponse(Call<BasicResponse<List<BussinessHall>>> call, Response<BasicResponse<List<BussinessHall>>> response) {
                view.dismissWaiting();
                // Both the HTTP status and the body's own success flag must hold before the result
                // is used.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    List<BussinessHall> bussinessHallList = response.body().getResult();
                    List<String> title = new ArrayList<>();
                    List<LatLng> location = new ArrayList<>();
                    if (bussinessHallList != null && bussinessHallList.size() > 0) {
                        view.showBusinessHall();
                        int size = bussinessHallList.size();
                        // Collects only the halls whose coordinate parsed, so its positions line
                        // up with title and location.
                        List<BussinessHall> BussinessHallListTemp = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            BussinessHall bussinessHall = bussinessHallList.get(i);
                            String coordinate = bussinessHall.getCoordinate();
                            try {
                                // The coordinate is read as longitude then latitude:
                                // "120.15,30.28" gives LatLng(30.28, 120.15). A null coordinate, a
                                // missing comma or a non-numeric part throws. The catch then skips
                                // that hall, so all three lists keep the same length.
                                String[] temp = coordinate.split(",");
                                LatLng coordinate1 = new LatLng(Double.parseDouble(temp[1]), Double.parseDouble(temp[0]));
                                String name = bussinessHall.getStoresName();
                                title.add(name);
                                location.add(coordinate1);
                                BussinessHallListTemp.add(bussinessHall);
                            } catch (Exception e) {
                            }

                        }
                        // Markers go first because addMarkersToMap sets the title and location
                        // fields that the list's click handler reads.
                        view.addMarkersToMap(title, location);
                        view.initList(BussinessHallListTemp);
                    } else {
                        view.showNoBusinessHall();
                    }
                } else {
                    // HTTP 请求失败时响应体为空
                    if (response.body() != null) {
                        // A non-null body's message is shown as it stands; a null body gets the
                        // generic error toast.
                        view.showToast(response.body().getMessage());
                    } else {
                        view.showCommonErrorToast();
                    }
                    view.showNoBusinessHall();
                }

            }

            @Override
            public void onFailure(Call<BasicResponse<List<BussinessHall>>> call, Throwable t) {
                view.dismissWaiting();
                view.showCommonErrorToast();
                view.showNoBusinessHall();
            }

        }).addToPool(getRetrofitCallPool());
    }

    /**
     * 注入后调用，将Presenter设置给View
     */
    @Inject
    @Override
    public void setupListeners() {
        // The @Inject annotation makes Dagger call this after the constructor during members
        // injection, so the view receives the finished instance.
        view.setPresenter(this);
    }


    /**
     * Callbacks the presenter drives. addMarkersToMap gets two lists of equal length whose indices
     * match the hall list later given to initList.
     */
    public interface View extends BaseView<BussinessHallOutletsPresenter> {
        void addMarkersToMap(List<String> title, List<LatLng> location);

        void initList(List<BussinessHall> bussinessHallListTemp);

        void showNoBusinessHall();

        void showBusinessHall();
    }
}
