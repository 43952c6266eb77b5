/*
 * Activity-scoped component for MineFragment. It combines MinePresenterModule with the
 * repositories exposed by RepositoriesComponent and fills the fragment's injected fields.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = MinePresenterModule.class)
public interface MineComponent {
    void inject(MineFragment mineFragment);
}
