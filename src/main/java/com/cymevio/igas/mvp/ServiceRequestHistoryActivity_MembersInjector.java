/*
 * Dagger MembersInjector for ServiceRequestHistoryActivity. It fills the package-visible presenter
 * field from a Provider, either through injectMembers on an instance or through the static
 * injectPresenter helper.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRequestHistoryActivity_MembersInjector
    implements MembersInjector<ServiceRequestHistoryActivity> {
  private final Provider<ServiceRequestHistoryPresenter> presenterProvider;

  public ServiceRequestHistoryActivity_MembersInjector(
      Provider<ServiceRequestHistoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceRequestHistoryActivity> create(
      Provider<ServiceRequestHistoryPresenter> presenterProvider) {
    return new ServiceRequestHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceRequestHistoryActivity instance) {
    // A null target fails fast with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ServiceRequestHistoryActivity instance,
      Provider<ServiceRequestHistoryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
