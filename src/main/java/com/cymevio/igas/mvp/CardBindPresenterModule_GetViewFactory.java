/*
 * Dagger factory that returns the view held by CardBindPresenterModule each time get is called.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardBindPresenterModule_GetViewFactory implements Factory<CardBindPresenter.View> {
  private final CardBindPresenterModule module;

  public CardBindPresenterModule_GetViewFactory(CardBindPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CardBindPresenter.View get() {
    // A null view from getView fails here with NullPointerException and the message below, because
    // the provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.getView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardBindPresenter.View> create(CardBindPresenterModule module) {
    return new CardBindPresenterModule_GetViewFactory(module);
  }
}
