/*
 * Reads the BindingMeterPresenter.View from a BindingMeterPresenterModule on every get() and
 * throws a NullPointerException with a fixed message when the module returns null, so a presenter
 * is never built around a null view.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingMeterPresenterModule_ProvideViewFactory implements Factory<BindingMeterPresenter.View> {
  private final BindingMeterPresenterModule module;

  public BindingMeterPresenterModule_ProvideViewFactory(BindingMeterPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BindingMeterPresenter.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindingMeterPresenter.View> create(BindingMeterPresenterModule module) {
    return new BindingMeterPresenterModule_ProvideViewFactory(module);
  }
}
