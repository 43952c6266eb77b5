/*
 * Dagger module that holds the View given at construction and provides it, so the presenter
 * constructor can receive it.
 */
package com.cymevio.igas.mvp.seltaza;

import dagger.Module;
import dagger.Provides;

@Module
public class PayConfirmICPresenterModule {

    PayConfirmICPresenter.View view;

    public PayConfirmICPresenterModule(PayConfirmICPresenter.View view) {
        this.view = view;
    }

    @Provides
    public PayConfirmICPresenter.View getView() {
        return view;
    }
}
