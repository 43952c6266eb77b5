/*
 * Dagger module that keeps the View given at construction and supplies it wherever
 * WaterAndElectricityPaymentPresenter.View is needed, such as the presenter's constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class WaterAndElectricityPaymentPresenterModule{
    WaterAndElectricityPaymentPresenter.View view;
    public WaterAndElectricityPaymentPresenterModule(WaterAndElectricityPaymentPresenter.View view) {
        this.view = view;
    }
    @Provides
    public WaterAndElectricityPaymentPresenter.View getView() {
        return view;
    }
}
