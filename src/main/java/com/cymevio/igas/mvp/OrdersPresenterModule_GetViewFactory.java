/*
 * Dagger factory that exposes OrdersPresenterModule.getView() as a provider of
 * OrdersPresenter.View.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersPresenterModule_GetViewFactory implements Factory<OrdersPresenter.View> {
  private final OrdersPresenterModule module;

  public OrdersPresenterModule_GetViewFactory(OrdersPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrdersPresenter.View get() {
    // Because getView is not @Nullable, a module built with a null view fails here with a
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrdersPresenter.View> create(OrdersPresenterModule module) {
    return new OrdersPresenterModule_GetViewFactory(module);
  }
}
