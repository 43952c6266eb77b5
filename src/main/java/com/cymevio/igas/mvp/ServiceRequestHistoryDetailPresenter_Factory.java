/*
 * Dagger factory for ServiceRequestHistoryDetailPresenter. get() builds a new presenter from the
 * view supplied by viewProvider, then runs the members injector over it and returns that same
 * instance. create is a static shorthand for the constructor.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceRequestHistoryDetailPresenter_Factory
    implements Factory<ServiceRequestHistoryDetailPresenter> {
  private final MembersInjector<ServiceRequestHistoryDetailPresenter>
      serviceRequestHistoryDetailPresenterMembersInjector;

  private final Provider<ServiceRequestHistoryDetailPresenter.ServiceRequestHistoryDetailView>
      viewProvider;

  public ServiceRequestHistoryDetailPresenter_Factory(
      MembersInjector<ServiceRequestHistoryDetailPresenter>
          serviceRequestHistoryDetailPresenterMembersInjector,
      Provider<ServiceRequestHistoryDetailPresenter.ServiceRequestHistoryDetailView> viewProvider) {
    // Both dependencies are stored as providers, so the view is resolved on each get() rather than
    // when the factory is constructed.
    assert serviceRequestHistoryDetailPresenterMembersInjector != null;
    this.serviceRequestHistoryDetailPresenterMembersInjector =
        serviceRequestHistoryDetailPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ServiceRequestHistoryDetailPresenter get() {
    // Constructor injection happens first and member injection second, so any injected fields or
    // methods see a fully constructed object.
    return MembersInjectors.injectMembers(
        serviceRequestHistoryDetailPresenterMembersInjector,
        new ServiceRequestHistoryDetailPresenter(viewProvider.get()));
  }

  public static Factory<ServiceRequestHistoryDetailPresenter> create(
      MembersInjector<ServiceRequestHistoryDetailPresenter>
          serviceRequestHistoryDetailPresenterMembersInjector,
      Provider<ServiceRequestHistoryDetailPresenter.ServiceRequestHistoryDetailView> viewProvider) {
    return new ServiceRequestHistoryDetailPresenter_Factory(
        serviceRequestHistoryDetailPresenterMembersInjector, viewProvider);
  }
}
