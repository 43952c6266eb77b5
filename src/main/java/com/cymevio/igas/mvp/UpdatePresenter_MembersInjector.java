package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Members injector for UpdatePresenter: its only injected member is the {@code @Inject} method
 * setupListeners, which hands the presenter to its view.
 */
public final class UpdatePresenter_MembersInjector implements MembersInjector<UpdatePresenter> {
  public UpdatePresenter_MembersInjector() {
  }

  public static MembersInjector<UpdatePresenter> create() {
    return new UpdatePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(UpdatePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }
}
