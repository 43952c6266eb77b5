/*
 * Dagger component, activity-scoped, that injects CardDetailActivity using
 * CardDetailPresenterModule and the repositories from RepositoriesComponent.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies= RepositoriesComponent.class,
            modules = {CardDetailPresenterModule.class})
public interface CardDetailComponent {

    void inject(CardDetailActivity cardDetailActivity);
}
