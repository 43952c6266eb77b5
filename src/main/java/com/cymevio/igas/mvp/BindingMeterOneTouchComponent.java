/*
 * Activity-scoped component: it takes repositories from RepositoriesComponent and the View from
 * BindingMeterOneTouchPresenterModule, and injects the one-touch activity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component( dependencies =  RepositoriesComponent.class,modules = BindingMeterOneTouchPresenterModule.class)
public interface BindingMeterOneTouchComponent {
    void inject(BindingMeterOneTouchActivity bindingMeterOneTouchActivity);
}
