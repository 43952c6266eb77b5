/*
 * Activity-scoped Dagger component that combines the repositories component with the two presenter
 * modules to inject PayConfirmMecActivity's presenter fields.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.mvp.PaySuccessPresenterModule;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class,
        modules = {PayConfirmMecPresenterModule.class, PaySuccessPresenterModule.class})
public interface PayConfirmMecComponent {
    void inject(PayConfirmMecActivity payConfirmMecActivity);
}
