/*
 * Fills the presenter and paySuccessPresenter fields of PayConfirmIOTActivity. create wraps one
 * provider for each presenter type, and injectMembers asks each provider for an instance and
 * assigns it to the matching field.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class PayConfirmIOTActivity_MembersInjector
    implements MembersInjector<PayConfirmIOTActivity> {
  private final Provider<PayConfirmIOTPresenter> presenterProvider;

  private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  public PayConfirmIOTActivity_MembersInjector(
      Provider<PayConfirmIOTPresenter> presenterProvider,
      Provider<PaySuccessPresenter> paySuccessPresenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert paySuccessPresenterProvider != null;
    this.paySuccessPresenterProvider = paySuccessPresenterProvider;
  }

  public static MembersInjector<PayConfirmIOTActivity> create(
      Provider<PayConfirmIOTPresenter> presenterProvider,
      Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
      
    return new PayConfirmIOTActivity_MembersInjector(
        presenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void injectMembers(PayConfirmIOTActivity instance) {
    // A null activity fails here with NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether both fields get new objects depends on how
    // those providers are scoped.
    instance.presenter = presenterProvider.get();
    instance.paySuccessPresenter = paySuccessPresenterProvider.get();
  }
}
