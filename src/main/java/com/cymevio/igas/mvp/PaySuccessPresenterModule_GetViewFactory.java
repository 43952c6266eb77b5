/*
 * Supplies PaySuccessPresenter.View to the graph by asking the held module each time get is
 * called.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked","rawtypes"})
public final class PaySuccessPresenterModule_GetViewFactory
    implements Factory<PaySuccessPresenter.View> {
  private final PaySuccessPresenterModule module;

  public PaySuccessPresenterModule_GetViewFactory(PaySuccessPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PaySuccessPresenter.View get() {
    // A null view from the module makes get throw NullPointerException with this message instead
    // of handing null to the presenter.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaySuccessPresenter.View> create(PaySuccessPresenterModule module) {
    return new PaySuccessPresenterModule_GetViewFactory(module);
  }
}
