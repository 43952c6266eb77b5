/*
 * Dagger module that carries the view instance given at construction and provides it to
 * ServiceRequestHistoryPresenter's constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class ServiceRequestHistoryPresenterModule {
    private final ServiceRequestHistoryPresenter.ServiceRequestHistoryView view;

    public ServiceRequestHistoryPresenterModule(ServiceRequestHistoryPresenter.ServiceRequestHistoryView view) {
        this.view = view;
    }

    @Provides
    ServiceRequestHistoryPresenter.ServiceRequestHistoryView getView() {
        return view;
    }
}
