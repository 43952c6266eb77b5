/*
 * Holds the view passed to its constructor and returns that same view whenever
 * WelcomePresenter.View is requested.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class WelcomePresenterModule {

    private WelcomePresenter.View view;

    public WelcomePresenterModule(WelcomePresenter.View view) {

        this.view = view;
    }


    @Provides
    public WelcomePresenter.View provideView() {
        return view;
    }
}
