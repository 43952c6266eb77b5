/*
 * Activity-scoped component that combines RepositoriesComponent with the history presenter and
 * pay-success modules to inject ChoosePayForHistoryActivity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = {ChoosePayForHistoryPresenterModule.class, PaySuccessPresenterModule.class})
public interface ChoosePayForHistoryComponent {

  void inject(ChoosePayForHistoryActivity activity);

}
