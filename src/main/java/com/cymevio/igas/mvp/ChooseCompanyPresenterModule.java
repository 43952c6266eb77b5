/*
 * Dagger module that holds the view given at construction and provides it as
 * ChooseCompanyPresenter.View for the presenter's constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseCompanyPresenterModule {

    ChooseCompanyPresenter.View view;

    public ChooseCompanyPresenterModule(ChooseCompanyPresenter.View view) {
        this.view = view;
    }


    @Provides
    public ChooseCompanyPresenter.View getView() {
        return view;
    }
}
