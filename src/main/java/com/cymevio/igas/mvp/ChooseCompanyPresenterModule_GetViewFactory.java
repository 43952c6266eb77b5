/*
 * Factory that hands out the view held by ChooseCompanyPresenterModule each time get() is called.
 * Because getView is not marked @Nullable, a null view makes get() throw a NullPointerException
 * with the message below instead of being injected.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseCompanyPresenterModule_GetViewFactory implements Factory<ChooseCompanyPresenter.View> {
  private final ChooseCompanyPresenterModule module;

  public ChooseCompanyPresenterModule_GetViewFactory(ChooseCompanyPresenterModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ChooseCompanyPresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseCompanyPresenter.View> create(ChooseCompanyPresenterModule module) {
    return new ChooseCompanyPresenterModule_GetViewFactory(module);
  }
}
