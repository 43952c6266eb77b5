/*
 * Fills WriteCardActivity.presenter from the provider given at creation; DaggerWriteCardComponent
 * builds this injector with its presenter provider and calls injectMembers from inject.
 */
package com.cymevio.igas.activity.seltaza;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteCardActivity_MembersInjector implements MembersInjector<WriteCardActivity> {
  private final Provider<WriteCardPresenter> presenterProvider;

  public WriteCardActivity_MembersInjector(Provider<WriteCardPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WriteCardActivity> create(
      Provider<WriteCardPresenter> presenterProvider) {  
    return new WriteCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WriteCardActivity instance) {  
    // A null instance throws NullPointerException before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
