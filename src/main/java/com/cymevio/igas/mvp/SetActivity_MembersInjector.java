/*
 * Dagger MembersInjector for SetActivity that sets the public mPresenter field from a Provider on
 * each injectMembers call, rejecting a null activity with a NullPointerException.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  /**
   * Resolved on each injection, not at construction.
   */
  private final Provider<SetPresenter> mPresenterProvider;

  public SetActivity_MembersInjector(Provider<SetPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetActivity> create(Provider<SetPresenter> mPresenterProvider) {
    return new SetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
