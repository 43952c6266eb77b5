/*
 * Fills GasRecordActivity's presenter field from a Provider held since construction. injectMembers
 * throws NullPointerException for a null activity, then assigns presenter from provider.get(). The
 * constructor's assert checks the provider only when assertions are enabled.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GasRecordActivity_MembersInjector implements MembersInjector<GasRecordActivity> {
  private final Provider<GasRecordPresenter> presenterProvider;

  public GasRecordActivity_MembersInjector(Provider<GasRecordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GasRecordActivity> create(
      Provider<GasRecordPresenter> presenterProvider) {
    return new GasRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GasRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
