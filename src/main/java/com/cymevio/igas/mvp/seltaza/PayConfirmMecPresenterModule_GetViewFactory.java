/*
 * Dagger factory that gets the View from a PayConfirmMecPresenterModule; get checks the result, so
 * a module built with a null View fails at injection with a NullPointerException instead of
 * passing null on.
 */
package com.cymevio.igas.mvp.seltaza;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayConfirmMecPresenterModule_GetViewFactory implements Factory<PayConfirmMecPresenter.View> {
  private final PayConfirmMecPresenterModule module;

  public PayConfirmMecPresenterModule_GetViewFactory(PayConfirmMecPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PayConfirmMecPresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayConfirmMecPresenter.View> create(PayConfirmMecPresenterModule module) {
    return new PayConfirmMecPresenterModule_GetViewFactory(module);
  }
}
