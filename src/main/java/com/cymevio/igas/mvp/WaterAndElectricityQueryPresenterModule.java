/*
 * Supplies the screen's View to the Dagger graph, so the presenter's injected constructor can
 * receive it.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class WaterAndElectricityQueryPresenterModule {
    private WaterAndElectricityQueryPresenter.View view;

    public WaterAndElectricityQueryPresenterModule(WaterAndElectricityQueryPresenter.View view) {
        this.view = view;
    }

    @Provides
    public WaterAndElectricityQueryPresenter.View getView() {
        return view;
    }
}
