/*
 * Activity-scoped Dagger component that builds the presenter from its module, with repositories
 * from RepositoriesComponent, and injects it into the query activity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class,modules = WaterAndElectricityQueryPresenterModule.class)
public interface WaterAndElectricityQueryComponent {
    void inject(WaterAndElectricityQueryActivity activity);
}
