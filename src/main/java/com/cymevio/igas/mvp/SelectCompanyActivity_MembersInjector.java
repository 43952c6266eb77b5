/*
 * Sets SelectCompanyActivity's presenter field from a Provider, which is how
 * SelectCompanyComponent.inject fills it.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCompanyActivity_MembersInjector
    implements MembersInjector<SelectCompanyActivity> {
  private final Provider<SelectCompanyPresenter> selectCompanyPresenterProvider;

  public SelectCompanyActivity_MembersInjector(
      Provider<SelectCompanyPresenter> selectCompanyPresenterProvider) {
    assert selectCompanyPresenterProvider != null;
    this.selectCompanyPresenterProvider = selectCompanyPresenterProvider;
  }

  public static MembersInjector<SelectCompanyActivity> create(
      Provider<SelectCompanyPresenter> selectCompanyPresenterProvider) {
    return new SelectCompanyActivity_MembersInjector(selectCompanyPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCompanyActivity instance) {
    // A null activity fails with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.selectCompanyPresenter = selectCompanyPresenterProvider.get();
  }

  /**
   * Static variant without the null check; it asks the provider again on each call.
   */
  public static void injectSelectCompanyPresenter(
      SelectCompanyActivity instance,
      Provider<SelectCompanyPresenter> selectCompanyPresenterProvider) {
    instance.selectCompanyPresenter = selectCompanyPresenterProvider.get();
  }
}
