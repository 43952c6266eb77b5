/*
 * Supplies the presenter's View dependency, which is the activity handed in when the component is
 * built.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class BindingMeterDetailPresenterModule {

    private BindingMeterDetailPresenter.View view;

    public BindingMeterDetailPresenterModule(BindingMeterDetailPresenter.View view) {
        this.view = view;
    }

    @Provides
    public BindingMeterDetailPresenter.View provideView() {
        return view;
    }
}
