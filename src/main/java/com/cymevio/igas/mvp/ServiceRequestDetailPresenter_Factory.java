/*
 * Produces ServiceRequestDetailPresenter objects for the component. Each get reads the view and
 * then the meter repository from their providers, calls the constructor, and runs the members
 * injector on the result before returning it. Nothing is cached, so two calls give two presenters
 * that share whatever the providers return.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a ServiceRequestDetailPresenter from the view and the meter repository, then applies
 * member injection.
 */
public final class ServiceRequestDetailPresenter_Factory implements Factory<ServiceRequestDetailPresenter> {
  /**
   * Applied to each new presenter after its constructor returns.
   */
  private final MembersInjector<ServiceRequestDetailPresenter> serviceRequestDetailPresenterMembersInjector;
  private final Provider<ServiceRequestDetailPresenter.ServiceRequestDetailView> viewProvider;
  private final Provider<MeterRepository> meterRepositoryProvider;

  public ServiceRequestDetailPresenter_Factory(
      MembersInjector<ServiceRequestDetailPresenter> serviceRequestDetailPresenterMembersInjector,
      Provider<ServiceRequestDetailPresenter.ServiceRequestDetailView> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider) {
    // These asserts run only with assertions enabled.
    assert serviceRequestDetailPresenterMembersInjector != null;
    this.serviceRequestDetailPresenterMembersInjector = serviceRequestDetailPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
  }

  @Override
  public ServiceRequestDetailPresenter get() {
    // The view is fetched before the repository, matching the constructor's parameter order.
    return MembersInjectors.injectMembers(
        serviceRequestDetailPresenterMembersInjector,
        new ServiceRequestDetailPresenter(viewProvider.get(), meterRepositoryProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static Factory<ServiceRequestDetailPresenter> create(
      MembersInjector<ServiceRequestDetailPresenter> serviceRequestDetailPresenterMembersInjector,
      Provider<ServiceRequestDetailPresenter.ServiceRequestDetailView> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider) {
    return new ServiceRequestDetailPresenter_Factory(
        serviceRequestDetailPresenterMembersInjector, viewProvider, meterRepositoryProvider);
  }
}
