/*
 * Dagger component that builds both presenter modules on top of RepositoriesComponent, scoped to
 * the activity, and injects the activity's fields.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = {
        WaterAndElectricityPaymentPresenterModule.class, PaySuccessPresenterModule.class})
public interface WaterAndElectricityPaymentComponent {
    void inject(WaterAndElectricityPaymentActivity activity);
}
