package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

/**
 * Graph for the safety and notice list screen; the repositories come from RepositoriesComponent.
 */
@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = SafeInfoPresenterModule.class)
public interface SafeInfoComponent {
    void inject(SafeInfoActivity activity);
}
