/*
 * Dagger component, activity-scoped, that injects CardBindActivity using the two presenter modules
 * and the repositories exposed by RepositoriesComponent.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = {CardBindPresenterModule.class, PaySuccessPresenterModule.class})
public interface CardBindComponent {

    void inject(CardBindActivity cardBindActivity);

}
