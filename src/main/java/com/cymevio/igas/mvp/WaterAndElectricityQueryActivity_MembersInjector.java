/*
 * Sets WaterAndElectricityQueryActivity's presenter field from a Dagger Provider. create and the
 * constructor both wrap the given provider, and injectMembers rejects a null activity with a
 * NullPointerException before taking one presenter from the provider on each call.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class WaterAndElectricityQueryActivity_MembersInjector
        implements MembersInjector<WaterAndElectricityQueryActivity> {
  private final Provider<WaterAndElectricityQueryPresenter> presenterProvider;

  public WaterAndElectricityQueryActivity_MembersInjector(
      Provider<WaterAndElectricityQueryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WaterAndElectricityQueryActivity> create(
      Provider<WaterAndElectricityQueryPresenter> presenterProvider) {
    return new WaterAndElectricityQueryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WaterAndElectricityQueryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
