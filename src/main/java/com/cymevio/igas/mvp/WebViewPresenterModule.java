/*
 * Supplies the View given to its constructor, so the presenter is built with the activity that
 * created this module.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class WebViewPresenterModule {
    private WebViewPresenter.View view;

    public WebViewPresenterModule(WebViewPresenter.View view) {
        this.view = view;
    }

    @Provides
    public WebViewPresenter.View getView() {
        return view;
    }

}
