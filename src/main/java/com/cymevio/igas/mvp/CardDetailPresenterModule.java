/*
 * Dagger module that keeps the View passed to its constructor and provides that same instance
 * whenever CardDetailPresenter.View is requested.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class CardDetailPresenterModule {

    private CardDetailPresenter.View view;

    public CardDetailPresenterModule(CardDetailPresenter.View view){
        this.view = view;
    }

    @Provides
    public CardDetailPresenter.View getView() {
        return view;
    }
}
