/*
 * Keeps no state, so one injector made by create() can finish any number of presenters after
 * construction.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Runs the presenter's injected method setupListeners, which hands the presenter to its view.
 */
public final class BindingMeterOneTouchPresenter_MembersInjector implements MembersInjector<BindingMeterOneTouchPresenter> {
  public BindingMeterOneTouchPresenter_MembersInjector() {}

  public static MembersInjector<BindingMeterOneTouchPresenter> create() {
    return new BindingMeterOneTouchPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(BindingMeterOneTouchPresenter instance) {
    // A null instance fails here with a clear message instead of inside setupListeners.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }
}
