package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Runs the presenter's injected method setupListeners, which hands the presenter to its view.
 */
public final class BindingMeterPresenter_MembersInjector implements MembersInjector<BindingMeterPresenter> {
  public BindingMeterPresenter_MembersInjector() {}

  public static MembersInjector<BindingMeterPresenter> create() {
    return new BindingMeterPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(BindingMeterPresenter instance) {
    // The null check comes first, so a missing instance fails with a clear message. setupListeners
    // is the only member injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }
}
