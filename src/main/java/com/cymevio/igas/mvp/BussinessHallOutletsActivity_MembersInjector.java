/*
 * Sets the activity's injected presenter field from a Provider when the component injects the
 * activity. injectMembers rejects a null target with a NullPointerException and then asks the
 * provider for a presenter on each call. The static helper makes the same assignment without the
 * null check.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BussinessHallOutletsActivity_MembersInjector
    implements MembersInjector<BussinessHallOutletsActivity> {
  private final Provider<BussinessHallOutletsPresenter> bussinessHallOutletsPresenterProvider;

  public BussinessHallOutletsActivity_MembersInjector(
      Provider<BussinessHallOutletsPresenter> bussinessHallOutletsPresenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is first
    // noticed when get is called.
    assert bussinessHallOutletsPresenterProvider != null;
    this.bussinessHallOutletsPresenterProvider = bussinessHallOutletsPresenterProvider;
  }

  public static MembersInjector<BussinessHallOutletsActivity> create(
      Provider<BussinessHallOutletsPresenter> bussinessHallOutletsPresenterProvider) {
    return new BussinessHallOutletsActivity_MembersInjector(bussinessHallOutletsPresenterProvider);
  }

  @Override
  public void injectMembers(BussinessHallOutletsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bussinessHallOutletsPresenter = bussinessHallOutletsPresenterProvider.get();
  }

  public static void injectBussinessHallOutletsPresenter(
      BussinessHallOutletsActivity instance,
      Provider<BussinessHallOutletsPresenter> bussinessHallOutletsPresenterProvider) {
    instance.bussinessHallOutletsPresenter = bussinessHallOutletsPresenterProvider.get();
  }
}
