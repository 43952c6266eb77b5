/*
 * Injector that fills the presenter field of a CardManageActivity from a provider; the field must
 * stay non-private because it is assigned directly here.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardManageActivity_MembersInjector
    implements MembersInjector<CardManageActivity> {
  private final Provider<CardManagerPresenter> presenterProvider;

  public CardManageActivity_MembersInjector(Provider<CardManagerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CardManageActivity> create(
      Provider<CardManagerPresenter> presenterProvider) {
    return new CardManageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardManageActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
