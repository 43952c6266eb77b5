/*
 * Fills the paySuccessPresenter and presenter fields of a MobileRechargeActivity from their
 * providers. create is the static entry that builds this injector. The assignments reach the
 * fields directly, so those fields cannot be private.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileRechargeActivity_MembersInjector
    implements MembersInjector<MobileRechargeActivity> {
  private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private final Provider<MobileRechargePresenter> presenterProvider;

  public MobileRechargeActivity_MembersInjector(
      Provider<PaySuccessPresenter> paySuccessPresenterProvider,
      Provider<MobileRechargePresenter> presenterProvider) {
    assert paySuccessPresenterProvider != null;
    this.paySuccessPresenterProvider = paySuccessPresenterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MobileRechargeActivity> create(
      Provider<PaySuccessPresenter> paySuccessPresenterProvider,
      Provider<MobileRechargePresenter> presenterProvider) {
    return new MobileRechargeActivity_MembersInjector(
        paySuccessPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MobileRechargeActivity instance) {
    // A null activity is rejected with a NullPointerException before either provider is asked, so
    // no presenter is built for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The pay-success presenter is obtained before the recharge presenter, so any work its
    // provider does runs first.
    instance.paySuccessPresenter = paySuccessPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
