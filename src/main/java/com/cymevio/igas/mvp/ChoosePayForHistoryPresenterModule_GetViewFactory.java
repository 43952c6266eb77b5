/*
 * Supplies the View held by ChoosePayForHistoryPresenterModule. Each get() asks the module again
 * and throws NullPointerException with the given message if the module holds null.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePayForHistoryPresenterModule_GetViewFactory implements Factory<ChoosePayForHistoryPresenter.View> {
  private final ChoosePayForHistoryPresenterModule module;

  public ChoosePayForHistoryPresenterModule_GetViewFactory(ChoosePayForHistoryPresenterModule module) {  
    // Checked only when assertions are enabled; otherwise a null module fails later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ChoosePayForHistoryPresenter.View get() {  
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChoosePayForHistoryPresenter.View> create(ChoosePayForHistoryPresenterModule module) {  
    return new ChoosePayForHistoryPresenterModule_GetViewFactory(module);
  }
}
