/*
 * Dagger module that hands the home View it was built with to HomePresenter's constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class HomePresenterModule {

    HomePresenter.View view;

    public HomePresenterModule(HomePresenter.View view) {
        this.view = view;
    }

    @Provides
    public HomePresenter.View provideView() {
        return view;
    }

}
