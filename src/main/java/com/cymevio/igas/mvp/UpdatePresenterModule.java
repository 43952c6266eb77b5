/*
 * Holds the view and the isShowDetail flag given at construction and provides both to Dagger, so
 * the flag becomes UpdatePresenter's boolean constructor argument.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdatePresenterModule {

    UpdatePresenter.View view;
    boolean isShowDetail;

    public UpdatePresenterModule(UpdatePresenter.View view, boolean isShowDetail) {
        this.view = view;
        this.isShowDetail = isShowDetail;
    }

    @Provides
    UpdatePresenter.View getView() {
        return view;
    }

    @Provides
    boolean isShowDetail() {
        return isShowDetail;
    }

}
