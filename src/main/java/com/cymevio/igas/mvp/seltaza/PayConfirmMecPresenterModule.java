/*
 * Dagger module that holds the View passed to its constructor and provides it wherever
 * PayConfirmMecPresenter.View is injected.
 */
package com.cymevio.igas.mvp.seltaza;

import dagger.Module;
import dagger.Provides;

@Module
public class PayConfirmMecPresenterModule {
    com.cymevio.igas.mvp.seltaza.PayConfirmMecPresenter.View view;
    public PayConfirmMecPresenterModule(com.cymevio.igas.mvp.seltaza.PayConfirmMecPresenter.View view) {
        this.view = view;
    }

    @Provides
    public com.cymevio.igas.mvp.seltaza.PayConfirmMecPresenter.View getView() {
        return view;
    }
}
