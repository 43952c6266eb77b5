package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Members injector for HomePresenter: its only injected member is the {@code @Inject} method
 * setupListeners, which hands the presenter to its view.
 */
public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  public HomePresenter_MembersInjector() {
  }

  public static MembersInjector<HomePresenter> create() {
    return new HomePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null instance throws at once instead of skipping, so a presenter can never leave here
    // without being handed to its view.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs after the constructor, so the view only receives a fully built presenter.
    instance.setupListeners();
  }
}
