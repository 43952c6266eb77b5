/*
 * Activity-scoped Dagger component that combines bindings from RepositoriesComponent with the view
 * from UserInfoPresenterModule to fill UserInfoActivity's injected fields.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = UserInfoPresenterModule.class)
public interface UserInfoComponent {

    void inject(UserInfoActivity userInfoActivity);

}
