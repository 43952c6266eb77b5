/*
 * Dagger Factory that supplies the View by asking
 * WaterAndElectricityPaymentPresenterModule.getView, for use by the presenter's factory.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaterAndElectricityPaymentPresenterModule_GetViewFactory
        implements Factory<WaterAndElectricityPaymentPresenter.View> {
  private final WaterAndElectricityPaymentPresenterModule module;

  public WaterAndElectricityPaymentPresenterModule_GetViewFactory(
      WaterAndElectricityPaymentPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WaterAndElectricityPaymentPresenter.View get() {
    // The module is asked on each get, and a null from it throws with the message below instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WaterAndElectricityPaymentPresenter.View> create(
      WaterAndElectricityPaymentPresenterModule module) {
    return new WaterAndElectricityPaymentPresenterModule_GetViewFactory(module);
  }
}
