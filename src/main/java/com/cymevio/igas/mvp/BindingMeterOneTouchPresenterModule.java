package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

/**
 * This module only holds the view passed in; a null view is caught later, in
 * ProvideViewFactory.get.
 */
@Module
public class BindingMeterOneTouchPresenterModule {

    /**
     * The screen, handed to the presenter as its View.
     */
    private BindingMeterOneTouchPresenter.View view;

    public BindingMeterOneTouchPresenterModule(BindingMeterOneTouchPresenter.View view) {
        this.view = view;
    }

    @Provides
    public BindingMeterOneTouchPresenter.View provideView() {
        return view;
    }
}
