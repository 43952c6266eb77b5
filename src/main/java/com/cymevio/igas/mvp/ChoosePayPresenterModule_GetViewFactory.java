/*
 * Supplies the View held by ChoosePayPresenterModule. Each get() asks the module again and throws
 * NullPointerException with the given message if that View is null.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePayPresenterModule_GetViewFactory implements Factory<ChoosePayPresenter.View> {
  private final ChoosePayPresenterModule module;

  public ChoosePayPresenterModule_GetViewFactory(ChoosePayPresenterModule module) {  
    // Enforced only when assertions are enabled; otherwise a null module fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ChoosePayPresenter.View get() {  
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChoosePayPresenter.View> create(ChoosePayPresenterModule module) {  
    return new ChoosePayPresenterModule_GetViewFactory(module);
  }
}
