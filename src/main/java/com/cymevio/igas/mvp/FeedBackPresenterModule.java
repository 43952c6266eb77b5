/*
 * Holds the view given at construction and provides it as FeedBackPresenter.View for
 * FeedBackComponent's graph.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class FeedBackPresenterModule {

    FeedBackPresenter.View view;

    public FeedBackPresenterModule(FeedBackPresenter.View view) {
        this.view = view;
    }

    @Provides
    public FeedBackPresenter.View getView() {
        return view;
    }

}
