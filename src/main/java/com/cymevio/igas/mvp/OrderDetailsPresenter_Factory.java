/*
 * Builds OrderDetailsPresenter instances for Dagger. Each get() call pulls the view and three
 * repositories from their providers and passes them to the presenter's constructor. It then runs
 * the members injector over the new object before returning it. The static create method is how a
 * component obtains this factory, and the constructor only stores the providers, so no dependency
 * is resolved until get() runs.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MobileChargeRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailsPresenter_Factory implements Factory<OrderDetailsPresenter> {
  /**
   * Applied after construction, so any field or method injection on the presenter works on a fully
   * built object.
   */
  private final MembersInjector<OrderDetailsPresenter> orderDetailsPresenterMembersInjector;

  private final Provider<OrderDetailsPresenter.View> viewProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<MobileChargeRepository> mobileChargeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderDetailsPresenter_Factory(
      MembersInjector<OrderDetailsPresenter> orderDetailsPresenterMembersInjector,
      Provider<OrderDetailsPresenter.View> viewProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<MobileChargeRepository> mobileChargeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later as a NullPointerException inside get().
    assert orderDetailsPresenterMembersInjector != null;
    this.orderDetailsPresenterMembersInjector = orderDetailsPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    assert mobileChargeRepositoryProvider != null;
    this.mobileChargeRepositoryProvider = mobileChargeRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrderDetailsPresenter get() {
    // Providers are read in constructor-parameter order, and a new presenter is made on every
    // call; whether the repositories are shared depends on how the component scopes their
    // providers.
    return MembersInjectors.injectMembers(
        orderDetailsPresenterMembersInjector,
        new OrderDetailsPresenter(
            viewProvider.get(),
            transactionRepositoryProvider.get(),
            mobileChargeRepositoryProvider.get(),
            userRepositoryProvider.get()));
  }

  public static Factory<OrderDetailsPresenter> create(
      MembersInjector<OrderDetailsPresenter> orderDetailsPresenterMembersInjector,
      Provider<OrderDetailsPresenter.View> viewProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<MobileChargeRepository> mobileChargeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderDetailsPresenter_Factory(
        orderDetailsPresenterMembersInjector,
        viewProvider,
        transactionRepositoryProvider,
        mobileChargeRepositoryProvider,
        userRepositoryProvider);
  }
}
