/*
 * Keeps no state, so create() returns a fresh injector usable for any number of presenters; a null
 * instance throws before setupListeners is reached.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Runs the presenter's @Inject method setupListeners after construction.
 */
public final class JuShiHuiPresenter_MembersInjector implements MembersInjector<JuShiHuiPresenter> {
  public JuShiHuiPresenter_MembersInjector() {}

  public static MembersInjector<JuShiHuiPresenter> create() {
    return new JuShiHuiPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(JuShiHuiPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }
}
