/*
 * Assigns BindingMeterActivity's presenter field from a Dagger Provider. The field can be set
 * directly because it is package-private and this class is in the same package.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingMeterActivity_MembersInjector implements MembersInjector<BindingMeterActivity> {
  private final Provider<BindingMeterPresenter> bindingMeterPresenterProvider;

  public BindingMeterActivity_MembersInjector(
      Provider<BindingMeterPresenter> bindingMeterPresenterProvider) {
    assert bindingMeterPresenterProvider != null;
    this.bindingMeterPresenterProvider = bindingMeterPresenterProvider;
  }

  public static MembersInjector<BindingMeterActivity> create(
      Provider<BindingMeterPresenter> bindingMeterPresenterProvider) {
    return new BindingMeterActivity_MembersInjector(bindingMeterPresenterProvider);
  }

  @Override
  public void injectMembers(BindingMeterActivity instance) {
    if (instance == null) {
      // A null activity is rejected with an exception instead of failing later on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so any reuse of the presenter depends on the provider's
    // scope.
    instance.bindingMeterPresenter = bindingMeterPresenterProvider.get();
  }

  public static void injectBindingMeterPresenter(
      BindingMeterActivity instance, Provider<BindingMeterPresenter> bindingMeterPresenterProvider) {
    instance.bindingMeterPresenter = bindingMeterPresenterProvider.get();
  }
}
