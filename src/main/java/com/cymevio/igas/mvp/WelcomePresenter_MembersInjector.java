package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Members injector for WelcomePresenter: its only injected member is the {@code @Inject} method
 * setupListeners, which hands the presenter to its view.
 */
public final class WelcomePresenter_MembersInjector implements MembersInjector<WelcomePresenter> {
  public WelcomePresenter_MembersInjector() {
  }

  public static MembersInjector<WelcomePresenter> create() {
    return new WelcomePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(WelcomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called on an already constructed instance; no fields are set, so this call is the whole
    // injection.
    instance.setupListeners();
  }
}
