/*
 * Activity-scoped component that builds GetAuthCodeActivity's presenters from its two modules and
 * the objects exposed by RepositoriesComponent, then fills the activity's fields through inject.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class,
        modules = {GetAuthCodePresenterModule.class, PaySuccessPresenterModule.class})
public interface GetAuthCodeComponent {
    void inject(GetAuthCodeActivity getAuthCodeActivity);
}
