package com.cymevio.igas.mvp;

import dagger.MembersInjector;

/**
 * Method injector for PaySuccessPresenter: runs its @Inject setupListeners, which hands the
 * presenter to its view.
 */
public final class PaySuccessPresenter_MembersInjector implements MembersInjector<PaySuccessPresenter> {
  public PaySuccessPresenter_MembersInjector() {}

  public static MembersInjector<PaySuccessPresenter> create() {
    return new PaySuccessPresenter_MembersInjector();
  }

  /**
   * Runs after construction, so the view receives a presenter whose constructor has finished. A
   * null instance is rejected first.
   */
  @Override
  public void injectMembers(PaySuccessPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListeners();
  }
}
