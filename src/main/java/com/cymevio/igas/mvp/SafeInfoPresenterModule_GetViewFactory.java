/*
 * Hands SafeInfoPresenter.View to the graph by asking SafeInfoPresenterModule on every get(). If
 * the module returns null, Preconditions.checkNotNull throws with the message below instead of
 * passing null to the presenter.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the safety and notice view from SafeInfoPresenterModule and throws if the module returns
 * null.
 */
public final class SafeInfoPresenterModule_GetViewFactory implements Factory<SafeInfoPresenter.View> {
  private final SafeInfoPresenterModule module;

  public SafeInfoPresenterModule_GetViewFactory(SafeInfoPresenterModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SafeInfoPresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeInfoPresenter.View> create(SafeInfoPresenterModule module) {
    return new SafeInfoPresenterModule_GetViewFactory(module);
  }
}
