/*
 * Dagger component for PayConfirmICActivity that combines repositories from RepositoriesComponent
 * with the pay-confirm and pay-success presenter modules, under activity scope.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class,modules = {PayConfirmICPresenterModule.class,PaySuccessPresenterModule.class})
public interface PayConfirmICComponent {
    void inject(PayConfirmICActivity activity);
}
