/*
 * Sets the presenter field of an OrderDetailsActivity from its provider. create is the static
 * entry used to build this injector.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsActivity_MembersInjector
    implements MembersInjector<OrderDetailsActivity> {
  private final Provider<OrderDetailsPresenter> presenterProvider;

  public OrderDetailsActivity_MembersInjector(Provider<OrderDetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailsActivity> create(
      Provider<OrderDetailsPresenter> presenterProvider) {
    return new OrderDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailsActivity instance) {
    // A null activity is rejected before the provider is asked, so no presenter is built for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
