/*
 * Fills the two @Inject fields of WaterAndElectricityPaymentActivity from the providers it holds,
 * and gets a value from each provider on every injectMembers call. A null activity throws
 * NullPointerException, and the asserts reject null providers only when Java assertions are
 * enabled.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaterAndElectricityPaymentActivity_MembersInjector implements MembersInjector<WaterAndElectricityPaymentActivity> {
  private final Provider<WaterAndElectricityPaymentPresenter> presenterProvider;
  private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  public WaterAndElectricityPaymentActivity_MembersInjector(
      Provider<WaterAndElectricityPaymentPresenter> presenterProvider,
      Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert paySuccessPresenterProvider != null;
    this.paySuccessPresenterProvider = paySuccessPresenterProvider;
  }

  public static MembersInjector<WaterAndElectricityPaymentActivity> create(
      Provider<WaterAndElectricityPaymentPresenter> presenterProvider,
      Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
    return new WaterAndElectricityPaymentActivity_MembersInjector(presenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void injectMembers(WaterAndElectricityPaymentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields must stay non-private for this direct assignment to compile.
    instance.presenter = presenterProvider.get();
    instance.paySuccessPresenter = paySuccessPresenterProvider.get();
  }
}
