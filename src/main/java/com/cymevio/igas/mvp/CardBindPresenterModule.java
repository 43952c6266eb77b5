/*
 * Dagger module that supplies the CardBindPresenter.View given to its constructor, so the
 * presenter receives the activity that built the component.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class CardBindPresenterModule {
  CardBindPresenter.View view;

  public CardBindPresenterModule(CardBindPresenter.View view) {
    this.view = view;
  }

  @Provides
  public CardBindPresenter.View getView() {
    return view;
  }
}
