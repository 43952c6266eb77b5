package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Runs the presenter's injected method setupListeners, which hands the presenter to its view.
 */
public final class SelectCompanyPresenter_MembersInjector implements MembersInjector<SelectCompanyPresenter> {
  public SelectCompanyPresenter_MembersInjector() {}

  public static MembersInjector<SelectCompanyPresenter> create() {
    return new SelectCompanyPresenter_MembersInjector();
  }

  /**
   * Rejects null, then calls setupListeners after construction, so the view gets a fully built
   * presenter.
   */
  @Override
  public void injectMembers(SelectCompanyPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }
}
