/*
 * Creates a new FeedBackPresenter on every get. It takes one UserRepository and one View from its
 * providers, passes them to the constructor in that order, and runs the members injector on the
 * result before returning it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedBackPresenter.View> viewProvider;

  public FeedBackPresenter_Factory(
      MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedBackPresenter.View> viewProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, inside get.
    assert feedBackPresenterMembersInjector != null;
    this.feedBackPresenterMembersInjector = feedBackPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public FeedBackPresenter get() {
    return MembersInjectors.injectMembers(
        feedBackPresenterMembersInjector,
        new FeedBackPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static creation path with the same arguments, in the same order, as the constructor.
   */
  public static Factory<FeedBackPresenter> create(
      MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedBackPresenter.View> viewProvider) {
    return new FeedBackPresenter_Factory(
        feedBackPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
