/*
 * Activity-scoped Dagger component that injects ServiceRequestHistoryActivity, taking repositories
 * from RepositoriesComponent and the view from ServiceRequestHistoryPresenterModule.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class,
        modules = ServiceRequestHistoryPresenterModule.class)
public interface ServiceRequestHistoryComponent {
    void inject(ServiceRequestHistoryActivity activity);
}
