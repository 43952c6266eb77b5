package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the login view passed in when LoginActivity builds its component.
 */
@Module
public class LoginPresenterModule {

    private LoginPresenter.View view;

    /**
     * Holds LoginActivity itself as the view; a null view is only rejected when the factory looks
     * it up.
     */
    public LoginPresenterModule(LoginPresenter.View view) {
        this.view = view;
    }

    @Provides
    public LoginPresenter.View getLoginPresenterView() {
        return view;
    }
}
