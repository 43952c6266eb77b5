/*
 * Dagger module that keeps the View given at construction and supplies it for
 * ChoosePayPresenter.View.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class ChoosePayPresenterModule {

    public ChoosePayPresenterModule(ChoosePayPresenter.View view) {
        this.view = view;
    }

    @Provides
    public ChoosePayPresenter.View getView() {
        return view;
    }

    ChoosePayPresenter.View view;
}
