/*
 * Activity-scoped Dagger component that takes repositories from RepositoriesComponent and the view
 * from SharePresenterModule to inject ShareActivity's presenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = SharePresenterModule.class)
public interface ShareComponent {
    void inject(ShareActivity activity);
}
