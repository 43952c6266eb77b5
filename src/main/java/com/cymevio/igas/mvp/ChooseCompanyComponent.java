/*
 * Activity-scoped Dagger component that supplies ChooseCompanyActivity's fields. Dagger builds
 * ChooseCompanyPresenter through its @Inject constructor, taking the view from
 * ChooseCompanyPresenterModule. The three repositories must therefore be exposed by
 * RepositoriesComponent.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(
        dependencies = RepositoriesComponent.class,
        modules = ChooseCompanyPresenterModule.class
)
public interface ChooseCompanyComponent {

    void inject(ChooseCompanyActivity chooseCompanyActivity);
}
