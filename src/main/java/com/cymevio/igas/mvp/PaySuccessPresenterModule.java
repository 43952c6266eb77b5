/*
 * Keeps the PaySuccessPresenter.View given at construction and provides it to the graph for
 * PaySuccessPresenter's constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class PaySuccessPresenterModule {
    private PaySuccessPresenter.View view;

    public PaySuccessPresenterModule(PaySuccessPresenter.View view){
        this.view=view;
    }

    @Provides
   public PaySuccessPresenter.View getView(){
        return view;
    }
}
