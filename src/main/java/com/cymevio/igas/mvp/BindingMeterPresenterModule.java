package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class BindingMeterPresenterModule {

    /**
     * The screen, handed to the presenter as its View.
     */
    private BindingMeterPresenter.View view;

    /**
     * This module only holds the view passed in; a null view is caught later, in
     * ProvideViewFactory.get.
     */
    public BindingMeterPresenterModule(BindingMeterPresenter.View view) {
        this.view = view;
    }

    @Provides
    public BindingMeterPresenter.View provideView() {
        return view;
    }
}
