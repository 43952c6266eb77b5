/*
 * Dagger members injector for HomeFragment. injectMembers rejects a null fragment with a
 * NullPointerException, then writes a presenter from the provider directly into the fragment's
 * mPresenter field, so that field must be reachable from this package. The static injectMPresenter
 * makes the same assignment without the null check.
 */
package com.cymevio.igas.fragment;

import com.cymevio.igas.mvp.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HomeFragment.mPresenter from the provider; each injection takes a new presenter.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(HomeFragment instance, Provider<HomePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
