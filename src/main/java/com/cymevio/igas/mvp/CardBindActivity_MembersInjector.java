/*
 * Dagger member injector for CardBindActivity. It holds one provider per @Inject field and, in
 * injectMembers, sets paySuccessPresenter and cardBindPresenter from them.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardBindActivity_MembersInjector implements MembersInjector<CardBindActivity> {
  private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;
  private final Provider<CardBindPresenter> cardBindPresenterProvider;

  public CardBindActivity_MembersInjector(
      Provider<PaySuccessPresenter> paySuccessPresenterProvider,
      Provider<CardBindPresenter> cardBindPresenterProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider shows up
    // later as a failure inside injectMembers.
    assert paySuccessPresenterProvider != null;
    this.paySuccessPresenterProvider = paySuccessPresenterProvider;
    assert cardBindPresenterProvider != null;
    this.cardBindPresenterProvider = cardBindPresenterProvider;
  }

  public static MembersInjector<CardBindActivity> create(
      Provider<PaySuccessPresenter> paySuccessPresenterProvider,
      Provider<CardBindPresenter> cardBindPresenterProvider) {
    return new CardBindActivity_MembersInjector(
        paySuccessPresenterProvider, cardBindPresenterProvider);
  }

  @Override
  public void injectMembers(CardBindActivity instance) {
    // A null activity is rejected with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injectMembers call invokes get on both providers again.
    instance.paySuccessPresenter = paySuccessPresenterProvider.get();
    instance.cardBindPresenter = cardBindPresenterProvider.get();
  }
}
