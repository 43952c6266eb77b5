/*
 * Sets the presenter field of a SafeInfoActivity from a SafeInfoPresenter provider. A null
 * activity is rejected with NullPointerException before the provider is asked.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a SafeInfoActivity from the provider.
 */
public final class SafeInfoActivity_MembersInjector implements MembersInjector<SafeInfoActivity> {
  private final Provider<SafeInfoPresenter> presenterProvider;

  public SafeInfoActivity_MembersInjector(Provider<SafeInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    // Checked only when assertions are enabled.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SafeInfoActivity> create(
      Provider<SafeInfoPresenter> presenterProvider) {
    return new SafeInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SafeInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection. Injecting again replaces the presenter in the field.
    instance.presenter = presenterProvider.get();
  }
}
