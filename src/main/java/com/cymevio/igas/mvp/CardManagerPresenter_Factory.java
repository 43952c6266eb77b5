/*
 * Factory that creates a CardManagerPresenter from providers of its View and UserRepository, then
 * applies the members injector to the new instance before handing it out.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardManagerPresenter_Factory implements Factory<CardManagerPresenter> {
  private final MembersInjector<CardManagerPresenter> cardManagerPresenterMembersInjector;

  private final Provider<CardManagerPresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CardManagerPresenter_Factory(
      MembersInjector<CardManagerPresenter> cardManagerPresenterMembersInjector,
      Provider<CardManagerPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These null checks only take effect with assertions enabled; without them a null provider is
    // stored and fails in get instead.
    assert cardManagerPresenterMembersInjector != null;
    this.cardManagerPresenterMembersInjector = cardManagerPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CardManagerPresenter get() {
    // Every get builds a new presenter from fresh provider calls; injectMembers returns that same
    // instance after running the injector over it.
    return MembersInjectors.injectMembers(
        cardManagerPresenterMembersInjector,
        new CardManagerPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<CardManagerPresenter> create(
      MembersInjector<CardManagerPresenter> cardManagerPresenterMembersInjector,
      Provider<CardManagerPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CardManagerPresenter_Factory(
        cardManagerPresenterMembersInjector, viewProvider, userRepositoryProvider);
  }
}
