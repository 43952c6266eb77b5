/*
 * Factory that produces CardDetailPresenter.View by delegating to the module's getView on every
 * get call.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardDetailPresenterModule_GetViewFactory
    implements Factory<CardDetailPresenter.View> {
  private final CardDetailPresenterModule module;

  public CardDetailPresenterModule_GetViewFactory(CardDetailPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CardDetailPresenter.View get() {
    // A null from getView makes checkNotNull throw a NullPointerException with this message,
    // because the provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardDetailPresenter.View> create(CardDetailPresenterModule module) {
    return new CardDetailPresenterModule_GetViewFactory(module);
  }
}
