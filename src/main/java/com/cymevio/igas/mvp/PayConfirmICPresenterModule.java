/*
 * Dagger module that supplies the PayConfirmICPresenter.View given to its constructor to the
 * pay-confirm graph.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class PayConfirmICPresenterModule {
    PayConfirmICPresenter.View view;
    public PayConfirmICPresenterModule(PayConfirmICPresenter.View view){
        this.view = view;
    }

    @Provides
    public PayConfirmICPresenter.View getView(){
        return view;
    }
}
