/*
 * Hands the view passed in at construction to Dagger as the SharePresenter.View binding.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class SharePresenterModule {

    private SharePresenter.View view;

    public SharePresenterModule(SharePresenter.View view) {
        this.view = view;
    }

    @Provides
    public SharePresenter.View getView() {
        return view;
    }
}
