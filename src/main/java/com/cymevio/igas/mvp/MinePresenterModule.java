/*
 * Holds MineFragment's View so that MineComponent can pass it to MinePresenter's injected
 * constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class MinePresenterModule {

    private MinePresenter.View view;

    public MinePresenterModule(MinePresenter.View view) {
        this.view = view;
    }

    @Provides
    public MinePresenter.View getView() {
        return view;
    }

}
