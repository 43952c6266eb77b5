/*
 * Fills the two presenter fields of a PayConfirmICActivity from the two providers, under Dagger's
 * MembersInjector contract. The providers are fixed at construction, either directly or through
 * create. Each injectMembers call then pulls one value from each provider and assigns it.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.mvp.PaySuccessPresenter;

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
    // A null target is rejected before either provider is asked for a value, so no presenter is
    // built for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so whether two activities share a presenter
    // depends only on how each provider is scoped.
    instance.payConfirmICPresenter = payConfirmICPresenterProvider.get();
    instance.paySuccessPresenter = paySuccessPresenterProvider.get();
  }
}
