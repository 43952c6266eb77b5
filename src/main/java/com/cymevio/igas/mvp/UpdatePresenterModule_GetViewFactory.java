/*
 * Supplies the view held by an UpdatePresenterModule to Dagger, throwing a NullPointerException if
 * the module returns null, because its provide method is not marked @Nullable.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatePresenterModule_GetViewFactory implements Factory<UpdatePresenter.View> {
  private final UpdatePresenterModule module;

  public UpdatePresenterModule_GetViewFactory(UpdatePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpdatePresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdatePresenter.View> create(UpdatePresenterModule module) {
    return new UpdatePresenterModule_GetViewFactory(module);
  }
}
