/*
 * Dagger component for the meter list. Repositories come from RepositoriesComponent, the view and
 * meter types from SelectMeterPresenterModule, and inject fills the activity's presenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = SelectMeterPresenterModule.class)
public interface SelectMeterComponent {

    void inject(SelectMeterActivity activity);
}
