package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

/**
 * Graph for LoginActivity: the view from LoginPresenterModule, the repositories from
 * RepositoriesComponent.
 */
@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = LoginPresenterModule.class)
public interface LoginCompnent {
    /**
     * LoginActivity calls this in onCreate before register and initLogin, which both use
     * mPresenter.
     */
    void inject(LoginActivity activity);
}
