package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

/**
 * Graph for the service request (work order) screen; the repositories come from
 * RepositoriesComponent and the view from ServiceRequestDetailPresenterModule.
 */
@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = ServiceRequestDetailPresenterModule.class)
public interface ServiceRequestDetailComponent {
    /**
     * Sets the activity's presenter field, which stays null until this has been called.
     */
    void inject(ServiceRequestDetailActivity activity);
}
