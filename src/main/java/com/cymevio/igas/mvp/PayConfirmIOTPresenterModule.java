/*
 * Keeps the PayConfirmIOTPresenter.View given at construction and provides it to the graph for the
 * presenter's constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class PayConfirmIOTPresenterModule {
  private PayConfirmIOTPresenter.View view;

  public PayConfirmIOTPresenterModule(PayConfirmIOTPresenter.View view){
    this.view=view;
  }

  @Provides
  public PayConfirmIOTPresenter.View getView(){
    return view;
  }
}
