/*
 * Fills the activity's public chooseCompanyPresenter field from a provider, calling get() once per
 * injectMembers call.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCompanyActivity_MembersInjector implements MembersInjector<ChooseCompanyActivity> {
  private final Provider<ChooseCompanyPresenter> chooseCompanyPresenterProvider;

  public ChooseCompanyActivity_MembersInjector(
      Provider<ChooseCompanyPresenter> chooseCompanyPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider would fail
    // later, inside injectMembers.
    assert chooseCompanyPresenterProvider != null;
    this.chooseCompanyPresenterProvider = chooseCompanyPresenterProvider;
  }

  public static MembersInjector<ChooseCompanyActivity> create(
      Provider<ChooseCompanyPresenter> chooseCompanyPresenterProvider) {
    return new ChooseCompanyActivity_MembersInjector(chooseCompanyPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseCompanyActivity instance) {
    // Rejects a null target explicitly, so the error names the cause instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chooseCompanyPresenter = chooseCompanyPresenterProvider.get();
  }
}
