/*
 * Exposes the module's getView as a Factory. Each get asks the module again. If the module returns
 * null, get throws a NullPointerException with a fixed message, because the provider method is not
 * marked nullable.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedBackPresenterModule_GetViewFactory
    implements Factory<FeedBackPresenter.View> {
  private final FeedBackPresenterModule module;

  public FeedBackPresenterModule_GetViewFactory(FeedBackPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedBackPresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedBackPresenter.View> create(FeedBackPresenterModule module) {
    return new FeedBackPresenterModule_GetViewFactory(module);
  }
}
