/*
 * Dagger factory that returns the module's view on every get() call and throws if getView returns
 * null, with create() building one factory for a given module.
 */
package com.cymevio.igas.mvp.seltaza;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManualMeterReadingPresenterModule_GetViewFactory
    implements Factory<ManualMeterReadingPresenter.View> {
  private final ManualMeterReadingPresenterModule module;

  public ManualMeterReadingPresenterModule_GetViewFactory(
      ManualMeterReadingPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ManualMeterReadingPresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManualMeterReadingPresenter.View> create(
      ManualMeterReadingPresenterModule module) {
    return new ManualMeterReadingPresenterModule_GetViewFactory(module);
  }
}
