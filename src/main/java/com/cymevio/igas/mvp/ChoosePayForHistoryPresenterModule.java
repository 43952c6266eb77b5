/*
 * Dagger module that keeps the View passed in at construction and supplies it wherever
 * ChoosePayForHistoryPresenter.View is required.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class ChoosePayForHistoryPresenterModule {

    public ChoosePayForHistoryPresenterModule(ChoosePayForHistoryPresenter.View view) {
        this.view = view;
    }

    @Provides
    public ChoosePayForHistoryPresenter.View getView() {
        return view;
    }

    ChoosePayForHistoryPresenter.View view;
}
