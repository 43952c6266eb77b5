/*
 * Supplies the SetPresenter.View held by a SetPresenterView module to Dagger, throwing a
 * NullPointerException if the module returns null, because its provide method is not marked
 * @Nullable.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetPresenterView_GetViewFactory implements Factory<SetPresenter.View> {
  private final SetPresenterView module;

  public SetPresenterView_GetViewFactory(SetPresenterView module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SetPresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetPresenter.View> create(SetPresenterView module) {
    return new SetPresenterView_GetViewFactory(module);
  }
}
