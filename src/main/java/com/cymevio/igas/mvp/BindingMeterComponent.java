/*
 * A Dagger component that injects BindingMeterActivity, drawing on repository bindings and the
 * presenter module under activity scope.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class,
        modules = BindingMeterPresenterModule.class)
public interface BindingMeterComponent {
    void inject(BindingMeterActivity bindingMeterActivity);
}
