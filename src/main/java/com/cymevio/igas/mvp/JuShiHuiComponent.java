/*
 * Activity-scoped Dagger component that injects JuShiHuiActivity using RepositoriesComponent and
 * the presenter module.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = JuShiHuiPresenterModule.class)
public interface JuShiHuiComponent {
    void inject(JuShiHuiActivity juShiHuiActivity);
}
