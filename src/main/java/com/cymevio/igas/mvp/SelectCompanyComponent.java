/*
 * Dagger component for the select-company screen. Repositories come from RepositoriesComponent and
 * the view from SelectCompanyPresenterModule, and inject fills the activity's presenter field
 * within activity scope.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = SelectCompanyPresenterModule.class)
public interface SelectCompanyComponent {

    void inject(SelectCompanyActivity activity);
}
