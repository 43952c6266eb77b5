/*
 * Activity-scoped Dagger component that takes repository bindings from RepositoriesComponent, adds
 * those of HomePresenterModule, and injects them into a HomeFragment.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.fragment.HomeFragment;

import dagger.Component;

//dependencies = RepositoriesComponent.class加在此处
@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = HomePresenterModule.class)
public interface HomeComponent {

    void inject(HomeFragment homeFragment);

}
