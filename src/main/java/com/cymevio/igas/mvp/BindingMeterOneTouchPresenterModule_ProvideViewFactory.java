/*
 * Reads the screen from a BindingMeterOneTouchPresenterModule on every get() and returns it as the
 * presenter's View, throwing a NullPointerException with a fixed message when the module holds
 * null.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingMeterOneTouchPresenterModule_ProvideViewFactory implements Factory<BindingMeterOneTouchPresenter.View> {
  private final BindingMeterOneTouchPresenterModule module;

  public BindingMeterOneTouchPresenterModule_ProvideViewFactory(BindingMeterOneTouchPresenterModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BindingMeterOneTouchPresenter.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindingMeterOneTouchPresenter.View> create(BindingMeterOneTouchPresenterModule module) {
    return new BindingMeterOneTouchPresenterModule_ProvideViewFactory(module);
  }
}
