/*
 * Supplies GasRecordPresenter.View by asking the module on every get call. A null result from the
 * module throws a NullPointerException with the message shown, because the provider method is not
 * marked Nullable.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GasRecordPresenterModule_GetViewFactory implements Factory<GasRecordPresenter.View> {
  private final GasRecordPresenterModule module;

  public GasRecordPresenterModule_GetViewFactory(GasRecordPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GasRecordPresenter.View get() {  
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GasRecordPresenter.View> create(GasRecordPresenterModule module) {  
    return new GasRecordPresenterModule_GetViewFactory(module);
  }
}
