/*
 * Dagger component that builds activity-scoped objects for the IC card payment screen. It combines
 * both presenter modules with what RepositoriesComponent exposes.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.mvp.PaySuccessPresenterModule;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class,
           modules = {PayConfirmICPresenterModule.class, PaySuccessPresenterModule.class})
public interface PayConfirmICComponent {
    void inject(PayConfirmICActivity payConfirmICActivity);
}
