/*
 * Factory that obtains the view from UserInfoPresenterModule on each get, throwing a
 * NullPointerException with the given message if the module returns null.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoPresenterModule_GetViewFactory implements Factory<UserInfoPresenter.View> {
  private final UserInfoPresenterModule module;

  public UserInfoPresenterModule_GetViewFactory(UserInfoPresenterModule module) {
    // This assert only runs when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserInfoPresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoPresenter.View> create(UserInfoPresenterModule module) {
    return new UserInfoPresenterModule_GetViewFactory(module);
  }
}
