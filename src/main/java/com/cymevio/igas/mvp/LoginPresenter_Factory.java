/*
 * Makes a new LoginPresenter on every get(). It pulls the view, CommonRepository and
 * UserRepository from their providers in that order and calls the constructor. It then passes the
 * new object through the LoginPresenter members injector before returning it. create only wraps
 * the four dependencies; nothing is built until get() runs.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a LoginPresenter from the provided view and repositories, then runs member injection on
 * the new instance.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Applied after the constructor, so anything it sets or calls sees a fully constructed
   * presenter.
   */
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private final Provider<LoginPresenter.View> viewProvider;
  private final Provider<CommonRepository> commonRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, inside get().
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // There is no caching here. Two get() calls give two presenters, each with its own fresh
    // provider lookups.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(viewProvider.get(), commonRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginPresenter_Factory(
        loginPresenterMembersInjector, viewProvider, commonRepositoryProvider, userRepositoryProvider);
  }
}
