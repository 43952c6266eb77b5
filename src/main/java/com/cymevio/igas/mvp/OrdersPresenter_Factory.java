/*
 * Creates OrdersPresenter instances for Dagger by fetching the view and user repository from their
 * providers and constructing the presenter. It then passes the presenter through the members
 * injector before returning it. Because OrdersPresenter has an @Inject setupListeners method, that
 * injection step is where the presenter registers itself with its view.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrdersPresenter_Factory implements Factory<OrdersPresenter> {
  private final MembersInjector<OrdersPresenter> ordersPresenterMembersInjector;

  private final Provider<OrdersPresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrdersPresenter_Factory(
      MembersInjector<OrdersPresenter> ordersPresenterMembersInjector,
      Provider<OrdersPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails later inside
    // get().
    assert ordersPresenterMembersInjector != null;
    this.ordersPresenterMembersInjector = ordersPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrdersPresenter get() {
    // A new presenter is built on every call; the factory keeps no instance of its own.
    return MembersInjectors.injectMembers(
        ordersPresenterMembersInjector,
        new OrdersPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<OrdersPresenter> create(
      MembersInjector<OrdersPresenter> ordersPresenterMembersInjector,
      Provider<OrdersPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrdersPresenter_Factory(
        ordersPresenterMembersInjector, viewProvider, userRepositoryProvider);
  }
}
