/*
 * Declares the activity-scoped graph that injects PayConfirmIOTActivity. It takes repositories
 * from RepositoriesComponent and each presenter's View from that presenter's module.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(
  dependencies = RepositoriesComponent.class,
  modules = {
      PayConfirmIOTPresenterModule.class,
      PaySuccessPresenterModule.class
  }
)
public interface PayConfirmIOTComponent {

  void inject(PayConfirmIOTActivity activity);
}
