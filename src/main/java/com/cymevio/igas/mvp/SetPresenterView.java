/*
 * Dagger module that keeps the SetPresenter.View passed in and provides it for SetPresenter's
 * constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class SetPresenterView {
    public SetPresenter.View view;

    public SetPresenterView(SetPresenter.View view) {
        this.view = view;

    }

    @Provides
    public SetPresenter.View getView() {
        return view;
    }
}
