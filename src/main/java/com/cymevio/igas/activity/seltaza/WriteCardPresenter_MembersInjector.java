package com.cymevio.igas.activity.seltaza;

import dagger.MembersInjector;

/**
 * Members injector for WriteCardPresenter: its only injected member is the {@code @Inject} method
 * setupListeners, which hands the presenter to its view.
 */
public final class WriteCardPresenter_MembersInjector implements MembersInjector<WriteCardPresenter> {
  public WriteCardPresenter_MembersInjector() {
  }

  public static MembersInjector<WriteCardPresenter> create() {
    return new WriteCardPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(WriteCardPresenter instance) {
    // Fails with a message before setupListeners is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs on every injectMembers call, after the presenter has been constructed.
    instance.setupListeners();
  }
}
