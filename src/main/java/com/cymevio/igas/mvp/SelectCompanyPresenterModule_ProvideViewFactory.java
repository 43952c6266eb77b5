/*
 * Hands SelectCompanyPresenter.View to the graph by calling provideView on the module for each
 * get(). A null from the module is turned into an exception at lookup time.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCompanyPresenterModule_ProvideViewFactory implements Factory<SelectCompanyPresenter.View> {
  private final SelectCompanyPresenterModule module;

  public SelectCompanyPresenterModule_ProvideViewFactory(SelectCompanyPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectCompanyPresenter.View get() {
    // The module is asked again on every call, so whatever provideView returns at that moment is
    // used.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectCompanyPresenter.View> create(SelectCompanyPresenterModule module) {
    return new SelectCompanyPresenterModule_ProvideViewFactory(module);
  }
}
