/*
 * Dagger module holding the view given to its constructor and supplying it wherever
 * WriteCardPresenter.View is requested.
 */
package com.cymevio.igas.activity.seltaza;

import dagger.Module;
import dagger.Provides;

@Module
public class WriteCardPresenterModule {

    private WriteCardPresenter.View view;

    public WriteCardPresenterModule(WriteCardPresenter.View view) {
        this.view = view;
    }

    @Provides
    public WriteCardPresenter.View getView() {
        return view;
    }

}
