/*
 * Supplies PayConfirmIOTPresenter.View to the graph by asking the held module on every get call.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked","rawtypes"})
public final class PayConfirmIOTPresenterModule_GetViewFactory
    implements Factory<PayConfirmIOTPresenter.View> {
  private final PayConfirmIOTPresenterModule module;

  public PayConfirmIOTPresenterModule_GetViewFactory(PayConfirmIOTPresenterModule module) {
    
    assert module != null;
    this.module = module;
  }

  @Override
  public PayConfirmIOTPresenter.View get() {
    // A null view from the module makes get throw NullPointerException with this message, so null
    // is never passed on to the presenter.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayConfirmIOTPresenter.View> create(PayConfirmIOTPresenterModule module) {
    return new PayConfirmIOTPresenterModule_GetViewFactory(module);
  }
}
