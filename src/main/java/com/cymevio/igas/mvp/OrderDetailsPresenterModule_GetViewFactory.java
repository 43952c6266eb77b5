/*
 * Factory that returns the View held by an OrderDetailsPresenterModule on each get(). The static
 * create wraps the module in this factory.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailsPresenterModule_GetViewFactory
    implements Factory<OrderDetailsPresenter.View> {
  private final OrderDetailsPresenterModule module;

  public OrderDetailsPresenterModule_GetViewFactory(OrderDetailsPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderDetailsPresenter.View get() {
    // A null from the non-nullable getView throws a NullPointerException with this message here,
    // before the presenter is built.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailsPresenter.View> create(OrderDetailsPresenterModule module) {
    return new OrderDetailsPresenterModule_GetViewFactory(module);
  }
}
