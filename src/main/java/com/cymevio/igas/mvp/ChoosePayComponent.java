/*
 * Activity-scoped component that takes repositories from RepositoriesComponent and presenters from
 * the two modules, and writes them into ChoosePayActivity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = {ChoosePayPresenterModule.class, PaySuccessPresenterModule.class})
public interface ChoosePayComponent {

  void inject(ChoosePayActivity activity);

}
