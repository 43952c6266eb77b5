/*
 * Dagger module that holds the view passed at construction and provides it wherever
 * UserInfoPresenter.View is requested.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class UserInfoPresenterModule {

    UserInfoPresenter.View view;

    public UserInfoPresenterModule(UserInfoPresenter.View view) {
        this.view = view;
    }

    @Provides
    public UserInfoPresenter.View getView() {
        return view;
    }
}
