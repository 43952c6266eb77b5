/*
 * Factory that builds a CardDetailPresenter from a View provider and a UserRepository provider,
 * then runs the members injector over the new object before returning it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardDetailPresenter_Factory implements Factory<CardDetailPresenter> {
  private final MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector;

  private final Provider<CardDetailPresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CardDetailPresenter_Factory(
      MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector,
      Provider<CardDetailPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise the nulls are stored and fail later in get.
    assert cardDetailPresenterMembersInjector != null;
    this.cardDetailPresenterMembersInjector = cardDetailPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CardDetailPresenter get() {
    // Each call asks both providers again and constructs a new presenter, so whether the View and
    // repository are shared depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        cardDetailPresenterMembersInjector,
        new CardDetailPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<CardDetailPresenter> create(
      MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector,
      Provider<CardDetailPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CardDetailPresenter_Factory(
        cardDetailPresenterMembersInjector, viewProvider, userRepositoryProvider);
  }
}
