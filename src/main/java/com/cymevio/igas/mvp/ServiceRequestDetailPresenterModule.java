/*
 * Holds the view the activity passes in and offers it to the component as
 * ServiceRequestDetailView, the only binding this module provides.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the service request screen as the presenter's view.
 */
@Module
public class ServiceRequestDetailPresenterModule {

    private ServiceRequestDetailPresenter.ServiceRequestDetailView view;

    public ServiceRequestDetailPresenterModule(ServiceRequestDetailPresenter.ServiceRequestDetailView view) {
        this.view = view;
    }

    @Provides
    public ServiceRequestDetailPresenter.ServiceRequestDetailView getView() {
        return view;
    }
}
