/*
 * Dagger member injector for CardDetailActivity that sets its single presenter field from a
 * provider each time injectMembers runs.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailActivity_MembersInjector implements MembersInjector<CardDetailActivity> {
  private final Provider<CardDetailPresenter> presenterProvider;

  public CardDetailActivity_MembersInjector(Provider<CardDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardDetailActivity> create(Provider<CardDetailPresenter> presenterProvider) {
    return new CardDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardDetailActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
