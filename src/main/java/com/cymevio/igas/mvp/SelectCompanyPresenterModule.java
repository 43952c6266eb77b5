/*
 * Dagger module that holds the view given by the activity and provides it as
 * SelectCompanyPresenter.View, the first constructor argument of the presenter.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectCompanyPresenterModule {

    private SelectCompanyPresenter.View view;

    public SelectCompanyPresenterModule(SelectCompanyPresenter.View view) {
        this.view = view;
    }

    @Provides
    public SelectCompanyPresenter.View provideView() {
        return view;
    }

}
