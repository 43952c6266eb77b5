package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Members injector for OrdersPresenter: its only injected member is the {@code @Inject} method
 * setupListeners, which hands the presenter to its view.
 */
public final class OrdersPresenter_MembersInjector implements MembersInjector<OrdersPresenter> {
  public OrdersPresenter_MembersInjector() {
  }

  public static MembersInjector<OrdersPresenter> create() {
    return new OrdersPresenter_MembersInjector();
  }

  /**
   * Runs after construction, so setupListeners sees the fields the constructor set. A null
   * instance is rejected first.
   */
  @Override
  public void injectMembers(OrdersPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }
}
