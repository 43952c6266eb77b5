/*
 * Keeps no state, so create() returns a fresh injector that can serve any number of presenters.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Runs the presenter's @Inject method setupListeners after construction.
 */
public final class BussinessHallOutletsPresenter_MembersInjector
    implements MembersInjector<BussinessHallOutletsPresenter> {
  public BussinessHallOutletsPresenter_MembersInjector() {}

  public static MembersInjector<BussinessHallOutletsPresenter> create() {
    return new BussinessHallOutletsPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(BussinessHallOutletsPresenter instance) {
    // Rejects null before calling setupListeners, so the failure points at the injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }
}
