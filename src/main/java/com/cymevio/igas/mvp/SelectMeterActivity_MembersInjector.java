/*
 * Sets SelectMeterActivity's presenter field from a Provider; SelectMeterComponent.inject relies
 * on it.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMeterActivity_MembersInjector
    implements MembersInjector<SelectMeterActivity> {
  private final Provider<SelectMeterPresenter> presenterProvider;

  public SelectMeterActivity_MembersInjector(Provider<SelectMeterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectMeterActivity> create(
      Provider<SelectMeterPresenter> presenterProvider) {
    return new SelectMeterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectMeterActivity instance) {
    // A null activity raises a NullPointerException with a message rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form with no null check; it reads the provider again on each call.
   */
  public static void injectPresenter(
      SelectMeterActivity instance, Provider<SelectMeterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
