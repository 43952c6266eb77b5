/*
 * Activity-scoped component that draws repositories from RepositoriesComponent, adds the welcome
 * and update presenter modules, and injects WelcomeActivity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = {WelcomePresenterModule.class, UpdatePresenterModule.class})
public interface WelcomeComponent {
    void inject(WelcomeActivity activity);
}
