/*
 * Fills the public fillBankCardInfoPresenter field of FillBankCardInfoActivity with a value from
 * the presenter provider; this is how the component's inject call reaches the activity.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillBankCardInfoActivity_MembersInjector implements MembersInjector<FillBankCardInfoActivity> {
  private final Provider<FillBankCardInfoPresenter> fillBankCardInfoPresenterProvider;

  public FillBankCardInfoActivity_MembersInjector(Provider<FillBankCardInfoPresenter> fillBankCardInfoPresenterProvider) {  
    assert fillBankCardInfoPresenterProvider != null;
    this.fillBankCardInfoPresenterProvider = fillBankCardInfoPresenterProvider;
  }

  public static MembersInjector<FillBankCardInfoActivity> create(Provider<FillBankCardInfoPresenter> fillBankCardInfoPresenterProvider) {  
      return new FillBankCardInfoActivity_MembersInjector(fillBankCardInfoPresenterProvider);
  }

  @Override
  public void injectMembers(FillBankCardInfoActivity instance) {  
    // A null activity fails fast with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on that provider.
    instance.fillBankCardInfoPresenter = fillBankCardInfoPresenterProvider.get();
  }
}
