/*
 * Adapts ServiceRequestDetailPresenterModule.getView to a Factory. create wraps one module, and
 * each get calls getView again and runs the result through a null check.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the service request view from ServiceRequestDetailPresenterModule and throws if the
 * module returns null.
 */
public final class ServiceRequestDetailPresenterModule_GetViewFactory
    implements Factory<ServiceRequestDetailPresenter.ServiceRequestDetailView> {
  private final ServiceRequestDetailPresenterModule module;

  public ServiceRequestDetailPresenterModule_GetViewFactory(ServiceRequestDetailPresenterModule module) {
    // This is enforced only with assertions on; otherwise a null module throws on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ServiceRequestDetailPresenter.ServiceRequestDetailView get() {
    // getView returns whatever the activity passed to the module's constructor, so a null there
    // fails here.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceRequestDetailPresenter.ServiceRequestDetailView> create(
      ServiceRequestDetailPresenterModule module) {
    return new ServiceRequestDetailPresenterModule_GetViewFactory(module);
  }
}
