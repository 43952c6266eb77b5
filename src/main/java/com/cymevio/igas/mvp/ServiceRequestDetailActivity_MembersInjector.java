/*
 * Fills the activity's presenter field from a provider, pulling one value from it on each
 * injectMembers call.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a ServiceRequestDetailActivity from the provider.
 */
public final class ServiceRequestDetailActivity_MembersInjector
    implements MembersInjector<ServiceRequestDetailActivity> {
  private final Provider<ServiceRequestDetailPresenter> presenterProvider;

  public ServiceRequestDetailActivity_MembersInjector(
      Provider<ServiceRequestDetailPresenter> presenterProvider) {
    // This is checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceRequestDetailActivity> create(
      Provider<ServiceRequestDetailPresenter> presenterProvider) {
    return new ServiceRequestDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServiceRequestDetailActivity instance) {
    // A null activity fails here with an explicit message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
