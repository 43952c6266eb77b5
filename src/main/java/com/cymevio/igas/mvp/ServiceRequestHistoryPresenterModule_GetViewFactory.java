/*
 * Dagger factory that asks ServiceRequestHistoryPresenterModule for the view on every get().
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceRequestHistoryPresenterModule_GetViewFactory
    implements Factory<ServiceRequestHistoryPresenter.ServiceRequestHistoryView> {
  private final ServiceRequestHistoryPresenterModule module;

  public ServiceRequestHistoryPresenterModule_GetViewFactory(
      ServiceRequestHistoryPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ServiceRequestHistoryPresenter.ServiceRequestHistoryView get() {
    // Because getView is not marked @Nullable, a module built with a null view fails here with a
    // NullPointerException carrying this message, instead of passing null to the presenter.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceRequestHistoryPresenter.ServiceRequestHistoryView> create(
      ServiceRequestHistoryPresenterModule module) {
    return new ServiceRequestHistoryPresenterModule_GetViewFactory(module);
  }
}
