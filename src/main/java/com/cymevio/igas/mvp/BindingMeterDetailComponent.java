/*
 * Activity-scoped component: it takes repositories from RepositoriesComponent and the View from
 * BindingMeterDetailPresenterModule, and injects the detail activity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component( dependencies =  RepositoriesComponent.class,modules = BindingMeterDetailPresenterModule.class)
public interface BindingMeterDetailComponent {
    void inject(BindingMeterDetailActivity bindingMeterDetailActivity);
}
