/*
 * Each get builds a new WelcomePresenter from the view, common repository and user repository
 * providers, then runs the members injector on it before returning it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> welcomePresenterMembersInjector;
  private final Provider<WelcomePresenter.View> viewProvider;
  private final Provider<CommonRepository> commonRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * All four arguments must be non-null; the asserts check this only when assertions are enabled.
   */
  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> welcomePresenterMembersInjector,
      Provider<WelcomePresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert welcomePresenterMembersInjector != null;
    this.welcomePresenterMembersInjector = welcomePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Providers are called in constructor order, and members injection runs only after the
    // constructor has set every field, so an injected method can already use the view and
    // repositories.
    return MembersInjectors.injectMembers(welcomePresenterMembersInjector, new WelcomePresenter(
        viewProvider.get(), commonRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * Static shortcut that builds the same factory from the same four arguments.
   */
  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> welcomePresenterMembersInjector,
      Provider<WelcomePresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WelcomePresenter_Factory(
        welcomePresenterMembersInjector, viewProvider, commonRepositoryProvider, userRepositoryProvider);
  }
}
