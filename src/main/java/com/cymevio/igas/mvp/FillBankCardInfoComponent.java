/*
 * Activity-scoped Dagger component that takes repositories from RepositoriesComponent and the View
 * from FillBankCardInfoPresenterModule to inject the activity's presenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(
   dependencies = {RepositoriesComponent.class},
   modules = {FillBankCardInfoPresenterModule.class}
)
public interface FillBankCardInfoComponent {

    void inject(FillBankCardInfoActivity fillBankCardInfoActivity);

}
