package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by a LoginPresenterModule to the injection graph, and rejects a null
 * view at lookup time.
 */
public final class LoginPresenterModule_GetLoginPresenterViewFactory implements Factory<LoginPresenter.View> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_GetLoginPresenterViewFactory(LoginPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginPresenter.View get() {
    // The module is read on each get, so a null view fails at its first lookup, not when
    // LoginActivity builds the component.
    return Preconditions.checkNotNull(
        module.getLoginPresenterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter.View> create(LoginPresenterModule module) {
    return new LoginPresenterModule_GetLoginPresenterViewFactory(module);
  }
}
