package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Runs the presenter's injected method setupListeners, which hands the presenter to its view.
 */
public final class BindingMeterDetailPresenter_MembersInjector implements MembersInjector<BindingMeterDetailPresenter> {
  public BindingMeterDetailPresenter_MembersInjector() {}

  public static MembersInjector<BindingMeterDetailPresenter> create() {
    return new BindingMeterDetailPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(BindingMeterDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No fields are injected; only setupListeners runs. The presenter must already have its view
    // from the constructor.
    instance.setupListeners();
  }
}
