/*
 * Fills the presenter field of a LoginActivity from a LoginPresenter provider. injectMembers
 * rejects a null activity before it touches the provider. The static injectMPresenter makes the
 * same assignment without that check.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoginActivity.mPresenter from the provider.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Read once per injection through get(). Whether two activities share a presenter depends on the
   * provider, not on this class.
   */
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      LoginActivity instance, Provider<LoginPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
