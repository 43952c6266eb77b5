/*
 * Dagger component for the mobile recharge screen. It joins the recharge and pay-success presenter
 * modules with the repositories exposed by RepositoriesComponent, and its inject method fills a
 * MobileRechargeActivity. ActivityScoped ties any scoped bindings to one component instance.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(
  modules = {MobileRechargePresenterModule.class, PaySuccessPresenterModule.class},
  dependencies = RepositoriesComponent.class
)
public interface MobileRechargeComponent {

    void inject(MobileRechargeActivity activity);
}
