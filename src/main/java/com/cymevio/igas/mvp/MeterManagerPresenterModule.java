/*
 * Holds the screen's View and provides it to the dependency graph, so that MeterManagerPresenter's
 * injected constructor can receive it.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class MeterManagerPresenterModule {

    private MeterManagerPresenter.View view;

    public MeterManagerPresenterModule(MeterManagerPresenter.View view) {
        this.view = view;
    }

    @Provides
    public MeterManagerPresenter.View getView() {
        return view;
    }

}
