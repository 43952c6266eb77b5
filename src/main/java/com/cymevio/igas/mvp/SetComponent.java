/*
 * Activity-scoped Dagger component that injects SetActivity using RepositoriesComponent and the
 * SetPresenterView module.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = {SetPresenterView.class})
public interface SetComponent {
    void inject(SetActivity setActivity);
}
