/*
 * Sets the presenter field of ManualMeterReadingActivity by calling its provider once for each
 * injectMembers call, and rejects a null activity with a NullPointerException before touching it.
 */
package com.cymevio.igas.mvp.seltaza;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualMeterReadingActivity_MembersInjector
    implements MembersInjector<ManualMeterReadingActivity> {
  private final Provider<ManualMeterReadingPresenter> manualMeterReadingPresenterProvider;

  public ManualMeterReadingActivity_MembersInjector(
      Provider<ManualMeterReadingPresenter> manualMeterReadingPresenterProvider) {
    assert manualMeterReadingPresenterProvider != null;
    this.manualMeterReadingPresenterProvider = manualMeterReadingPresenterProvider;
  }

  public static MembersInjector<ManualMeterReadingActivity> create(
      Provider<ManualMeterReadingPresenter> manualMeterReadingPresenterProvider) {
    return new ManualMeterReadingActivity_MembersInjector(manualMeterReadingPresenterProvider);
  }

  /**
   * Each call asks the provider again, so injecting twice calls get() twice.
   */
  @Override
  public void injectMembers(ManualMeterReadingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.manualMeterReadingPresenter = manualMeterReadingPresenterProvider.get();
  }
}
