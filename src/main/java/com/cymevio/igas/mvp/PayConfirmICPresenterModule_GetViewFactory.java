/*
 * Dagger factory that exposes PayConfirmICPresenterModule.getView() as a provider of
 * PayConfirmICPresenter.View.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayConfirmICPresenterModule_GetViewFactory
    implements Factory<PayConfirmICPresenter.View> {
  private final PayConfirmICPresenterModule module;

  public PayConfirmICPresenterModule_GetViewFactory(PayConfirmICPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PayConfirmICPresenter.View get() {
    // getView is not @Nullable, so a module built with a null view throws a NullPointerException
    // here instead of injecting null.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayConfirmICPresenter.View> create(PayConfirmICPresenterModule module) {
    return new PayConfirmICPresenterModule_GetViewFactory(module);
  }
}
