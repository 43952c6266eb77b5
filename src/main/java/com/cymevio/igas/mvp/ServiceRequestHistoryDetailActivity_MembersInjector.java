/*
 * Dagger MembersInjector for ServiceRequestHistoryDetailActivity. It assigns the package-visible
 * presenter field from a Provider, through injectMembers or the static injectPresenter helper.
 * Each call takes a fresh get() from the provider, and whether that yields a new presenter depends
 * on how the provider is bound.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRequestHistoryDetailActivity_MembersInjector
    implements MembersInjector<ServiceRequestHistoryDetailActivity> {
  private final Provider<ServiceRequestHistoryDetailPresenter> presenterProvider;

  public ServiceRequestHistoryDetailActivity_MembersInjector(
      Provider<ServiceRequestHistoryDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceRequestHistoryDetailActivity> create(
      Provider<ServiceRequestHistoryDetailPresenter> presenterProvider) {
    return new ServiceRequestHistoryDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceRequestHistoryDetailActivity instance) {
    // Null targets are rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ServiceRequestHistoryDetailActivity instance,
      Provider<ServiceRequestHistoryDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
