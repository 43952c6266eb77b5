/*
 * Dagger factory for ServiceRequestHistoryPresenter. get() resolves the view, MeterRepository and
 * UserRepository from their providers, constructs the presenter, applies the members injector and
 * returns the instance. Nothing is cached here, so each get() yields a new presenter object;
 * create only wraps the constructor.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceRequestHistoryPresenter_Factory
    implements Factory<ServiceRequestHistoryPresenter> {
  private final MembersInjector<ServiceRequestHistoryPresenter>
      serviceRequestHistoryPresenterMembersInjector;

  private final Provider<ServiceRequestHistoryPresenter.ServiceRequestHistoryView> viewProvider;

  private final Provider<MeterRepository> meterRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ServiceRequestHistoryPresenter_Factory(
      MembersInjector<ServiceRequestHistoryPresenter> serviceRequestHistoryPresenterMembersInjector,
      Provider<ServiceRequestHistoryPresenter.ServiceRequestHistoryView> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Each provider is checked by assert, which Java evaluates only when assertions are enabled at
    // runtime.
    assert serviceRequestHistoryPresenterMembersInjector != null;
    this.serviceRequestHistoryPresenterMembersInjector =
        serviceRequestHistoryPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ServiceRequestHistoryPresenter get() {
    // The argument order (view, meter repository, user repository) matches the presenter
    // constructor, and the three providers are called in that order on every get().
    return MembersInjectors.injectMembers(
        serviceRequestHistoryPresenterMembersInjector,
        new ServiceRequestHistoryPresenter(
            viewProvider.get(), meterRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<ServiceRequestHistoryPresenter> create(
      MembersInjector<ServiceRequestHistoryPresenter> serviceRequestHistoryPresenterMembersInjector,
      Provider<ServiceRequestHistoryPresenter.ServiceRequestHistoryView> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ServiceRequestHistoryPresenter_Factory(
        serviceRequestHistoryPresenterMembersInjector,
        viewProvider,
        meterRepositoryProvider,
        userRepositoryProvider);
  }
}
