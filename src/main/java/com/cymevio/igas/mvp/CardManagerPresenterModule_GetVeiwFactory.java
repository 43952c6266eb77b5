/*
 * Factory that supplies CardManagerPresenter.View by calling the module's getVeiw on each get.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardManagerPresenterModule_GetVeiwFactory
    implements Factory<CardManagerPresenter.View> {
  private final CardManagerPresenterModule module;

  public CardManagerPresenterModule_GetVeiwFactory(CardManagerPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CardManagerPresenter.View get() {
    // checkNotNull turns a null from getVeiw into a NullPointerException carrying this message,
    // because the provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.getVeiw(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardManagerPresenter.View> create(CardManagerPresenterModule module) {
    return new CardManagerPresenterModule_GetVeiwFactory(module);
  }
}
