/*
 * Dagger module that keeps the View given to its constructor and returns that one instance for
 * every CardManagerPresenter.View request.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class CardManagerPresenterModule {

    private CardManagerPresenter.View veiw;

    public CardManagerPresenterModule(CardManagerPresenter.View veiw){
        this.veiw = veiw;
    }

    @Provides
    public CardManagerPresenter.View getVeiw() {
        return veiw;
    }
}
