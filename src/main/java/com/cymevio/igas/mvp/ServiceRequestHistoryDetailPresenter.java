/*
 * Presenter for the detail screen that only holds its view: start and setupListeners do nothing,
 * and the nested view interface adds no methods beyond BaseView.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;

import javax.inject.Inject;

public class ServiceRequestHistoryDetailPresenter extends BasePresenter {
    ServiceRequestHistoryDetailView view;

    @Inject
    public ServiceRequestHistoryDetailPresenter(ServiceRequestHistoryDetailView view) {
        this.view = view;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupListeners() {

    }

    interface ServiceRequestHistoryDetailView extends BaseView<ServiceRequestHistoryDetailPresenter> {
    }
}
