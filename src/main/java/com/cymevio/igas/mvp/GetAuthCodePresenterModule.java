/*
 * Dagger module that holds the view handed to its constructor and provides it wherever
 * GetAuthCodePresenter.View is needed.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class GetAuthCodePresenterModule {

    GetAuthCodePresenter.View view;

    public GetAuthCodePresenterModule(GetAuthCodePresenter.View view) {
        this.view = view;
    }

    @Provides
    public GetAuthCodePresenter.View getView() {
        return view;
    }
}
