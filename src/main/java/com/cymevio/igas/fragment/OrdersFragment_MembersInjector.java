/*
 * Fills OrdersFragment's public mPresenter field from a Dagger provider when the fragment's
 * component calls injectMembers. Each call takes a fresh value from the provider.
 */
package com.cymevio.igas.fragment;

import com.cymevio.igas.mvp.OrdersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<OrdersPresenter> mPresenterProvider;

  public OrdersFragment_MembersInjector(Provider<OrdersPresenter> mPresenterProvider) {  
    // This check runs only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<OrdersPresenter> mPresenterProvider) {  
      return new OrdersFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {  
    // A null fragment fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
