/*
 * Reads the module on each get(), and the null check gives an immediate NullPointerException with
 * a fixed message instead of a presenter built around a null view.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the group-deals view from JuShiHuiPresenterModule and throws if the module returns null.
 */
public final class JuShiHuiPresenterModule_ProvideViewFactory implements Factory<JuShiHuiPresenter.View> {
  private final JuShiHuiPresenterModule module;

  public JuShiHuiPresenterModule_ProvideViewFactory(JuShiHuiPresenterModule module) {
    // Checked only when assertions are enabled; a null module otherwise fails on get().
    assert module != null;
    this.module = module;
  }

  @Override
  public JuShiHuiPresenter.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JuShiHuiPresenter.View> create(JuShiHuiPresenterModule module) {
    return new JuShiHuiPresenterModule_ProvideViewFactory(module);
  }
}
