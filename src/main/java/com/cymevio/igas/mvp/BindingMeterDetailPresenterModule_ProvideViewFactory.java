/*
 * Dagger factory that hands out the view supplied by
 * BindingMeterDetailPresenterModule.provideView. It calls the module on every get and throws
 * rather than return null.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingMeterDetailPresenterModule_ProvideViewFactory implements Factory<BindingMeterDetailPresenter.View> {
  private final BindingMeterDetailPresenterModule module;

  public BindingMeterDetailPresenterModule_ProvideViewFactory(BindingMeterDetailPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BindingMeterDetailPresenter.View get() {
    // A null view from the module stops injection here instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindingMeterDetailPresenter.View> create(BindingMeterDetailPresenterModule module) {
    return new BindingMeterDetailPresenterModule_ProvideViewFactory(module);
  }
}
