/*
 * Activity-scoped Dagger component that combines the repositories component with the card manager
 * module in order to inject CardManageActivity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = CardManagerPresenterModule.class)
public interface CardManagerComponent {

    void inject(CardManageActivity activity);

}
