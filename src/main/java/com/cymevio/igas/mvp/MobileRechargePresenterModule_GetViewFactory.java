/*
 * Factory that returns the View stored in a MobileRechargePresenterModule each time get() is
 * called. The static create wraps the module in this factory.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileRechargePresenterModule_GetViewFactory
    implements Factory<MobileRechargePresenter.View> {
  private final MobileRechargePresenterModule module;

  public MobileRechargePresenterModule_GetViewFactory(MobileRechargePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MobileRechargePresenter.View get() {
    // getView is not marked nullable, so a null View fails here with a NullPointerException
    // carrying this message instead of reaching the presenter constructor.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MobileRechargePresenter.View> create(MobileRechargePresenterModule module) {
    return new MobileRechargePresenterModule_GetViewFactory(module);
  }
}
