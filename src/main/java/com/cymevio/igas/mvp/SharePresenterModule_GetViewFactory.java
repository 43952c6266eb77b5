/*
 * Supplies the view held by a SharePresenterModule to Dagger, throwing a NullPointerException if
 * the module returns null, because its provide method is not marked @Nullable.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharePresenterModule_GetViewFactory implements Factory<SharePresenter.View> {
  private final SharePresenterModule module;

  public SharePresenterModule_GetViewFactory(SharePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharePresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharePresenter.View> create(SharePresenterModule module) {
    return new SharePresenterModule_GetViewFactory(module);
  }
}
