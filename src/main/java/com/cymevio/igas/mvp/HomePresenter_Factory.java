/*
 * Dagger factory that builds a new HomePresenter on each get call. It takes the view and both
 * repositories from their providers and passes them to the constructor. It then hands the new
 * instance to the members injector, which runs the @Inject method setupListeners, so the view
 * receives the presenter before get returns.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> homePresenterMembersInjector;

  private final Provider<HomePresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<HomePresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    // These assertions run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as it is.
    assert homePresenterMembersInjector != null;
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public HomePresenter get() {
    // Nothing is cached: each call asks every provider again and returns a fresh presenter after
    // member injection.
    return MembersInjectors.injectMembers(
        homePresenterMembersInjector,
        new HomePresenter(
            viewProvider.get(), userRepositoryProvider.get(), commonRepositoryProvider.get()));
  }

  /**
   * Static entry point that simply wraps the four dependencies in a new factory.
   */
  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<HomePresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new HomePresenter_Factory(
        homePresenterMembersInjector, viewProvider, userRepositoryProvider, commonRepositoryProvider);
  }
}
