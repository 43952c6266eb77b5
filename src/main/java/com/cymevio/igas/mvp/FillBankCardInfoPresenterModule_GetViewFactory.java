/*
 * Wraps the module's getView in a Factory for the presenter graph. get calls the module each time
 * and throws a NullPointerException with a message if it returns null, since the provides method
 * is not marked nullable.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FillBankCardInfoPresenterModule_GetViewFactory implements Factory<FillBankCardInfoPresenter.View> {
  private final FillBankCardInfoPresenterModule module;

  public FillBankCardInfoPresenterModule_GetViewFactory(FillBankCardInfoPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FillBankCardInfoPresenter.View get() {  
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FillBankCardInfoPresenter.View> create(FillBankCardInfoPresenterModule module) {  
    return new FillBankCardInfoPresenterModule_GetViewFactory(module);
  }
}
