/*
 * Dagger module that keeps the recharge View handed to its constructor and provides it. This is
 * how MobileRechargePresenter receives the View through constructor injection.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class MobileRechargePresenterModule {

    private MobileRechargePresenter.View view;

    public MobileRechargePresenterModule(MobileRechargePresenter.View view) {
        this.view = view;
    }

    @Provides
    public MobileRechargePresenter.View getView() {
        return view;
    }


}
