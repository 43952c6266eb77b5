/*
 * Holds the view passed in at construction and provides it as GasRecordPresenter.View to the
 * presenter's injected constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class GasRecordPresenterModule {

    private GasRecordPresenter.View view;

    public GasRecordPresenterModule(GasRecordPresenter.View view) {
        this.view = view;
    }

    @Provides
    public GasRecordPresenter.View getView() {
        return view;
    }
}
