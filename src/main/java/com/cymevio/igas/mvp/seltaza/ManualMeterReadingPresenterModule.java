/*
 * Dagger module that keeps the View passed to its constructor and returns it from getView, so the
 * presenter receives the activity that built the component.
 */
package com.cymevio.igas.mvp.seltaza;

import dagger.Provides;

@dagger.Module
public class ManualMeterReadingPresenterModule {

    ManualMeterReadingPresenter.View view;

    public ManualMeterReadingPresenterModule(ManualMeterReadingPresenter.View view) {
        this.view = view;
    }

    @Provides
    public ManualMeterReadingPresenter.View getView() {
        return view;
    }
}
