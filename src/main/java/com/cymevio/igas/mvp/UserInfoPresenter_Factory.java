/*
 * Creates a new UserInfoPresenter on every get by calling its constructor with the view and
 * repository from their providers. It then runs the members injector over the new instance before
 * returning it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector;

  private final Provider<UserInfoPresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserInfoPresenter_Factory(
      MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector,
      Provider<UserInfoPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider fails later, when get dereferences it.
    assert userInfoPresenterMembersInjector != null;
    this.userInfoPresenterMembersInjector = userInfoPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // The constructor runs first, so members injection sees a presenter whose view and repository
    // are already set.
    return MembersInjectors.injectMembers(
        userInfoPresenterMembersInjector,
        new UserInfoPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> userInfoPresenterMembersInjector,
      Provider<UserInfoPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserInfoPresenter_Factory(
        userInfoPresenterMembersInjector, viewProvider, userRepositoryProvider);
  }
}
