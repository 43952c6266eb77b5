/*
 * Dagger module that keeps the View passed to its constructor, the activity here, and provides it
 * so the presenter constructor can receive it.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class FillBankCardInfoPresenterModule {FillBankCardInfoPresenter.View view;

    public FillBankCardInfoPresenterModule(FillBankCardInfoPresenter.View view) {
        this.view = view;
    }

    @Provides
    public FillBankCardInfoPresenter.View getView() {
        return view;
    }
}
