/*
 * Fills the two presenter fields of PayConfirmICActivity from Dagger providers after the activity
 * already exists. The static create method builds the injector from the two providers.
 * injectMembers then sets both fields in turn, asking each provider for a value at the moment of
 * injection.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayConfirmICActivity_MembersInjector
    implements MembersInjector<PayConfirmICActivity> {

  private final Provider<PayConfirmICPresenter> payConfirmICPresenterProvider;

  private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  public PayConfirmICActivity_MembersInjector(
      Provider<PayConfirmICPresenter> payConfirmICPresenterProvider,
      Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
    assert payConfirmICPresenterProvider != null;
    this.payConfirmICPresenterProvider = payConfirmICPresenterProvider;
    assert paySuccessPresenterProvider != null;
    this.paySuccessPresenterProvider = paySuccessPresenterProvider;
  }

  public static MembersInjector<PayConfirmICActivity> create(
      Provider<PayConfirmICPresenter> payConfirmICPresenterProvider,
      Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
    return new PayConfirmICActivity_MembersInjector(
        payConfirmICPresenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void injectMembers(PayConfirmICActivity instance) {
    // A null activity is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so in PayConfirmICActivity they must stay non-private and
    // visible from this package.
    instance.payConfirmICPresenter = payConfirmICPresenterProvider.get();
    instance.paySuccessPresenter = paySuccessPresenterProvider.get();
  }
}
