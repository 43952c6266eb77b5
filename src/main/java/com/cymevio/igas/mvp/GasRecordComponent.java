/*
 * Activity-scoped Dagger component that combines RepositoriesComponent with
 * GasRecordPresenterModule; inject fills GasRecordActivity's presenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = { GasRecordPresenterModule.class })
public interface GasRecordComponent {
    void inject(GasRecordActivity gasRecordActivity);
}
