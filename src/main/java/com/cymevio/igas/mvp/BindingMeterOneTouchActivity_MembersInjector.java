/*
 * Fills the one-touch activity's @Inject presenter field from a provider. The component calls
 * injectMembers on the activity, and each call takes a fresh get() from the provider.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingMeterOneTouchActivity_MembersInjector implements MembersInjector<BindingMeterOneTouchActivity> {
  private final Provider<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterProvider;

  public BindingMeterOneTouchActivity_MembersInjector(
      Provider<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterProvider) {  
    // Java checks assert only when assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert bindingMeterOneTouchPresenterProvider != null;
    this.bindingMeterOneTouchPresenterProvider = bindingMeterOneTouchPresenterProvider;
  }

  public static MembersInjector<BindingMeterOneTouchActivity> create(
      Provider<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterProvider) {
    return new BindingMeterOneTouchActivity_MembersInjector(bindingMeterOneTouchPresenterProvider);
  }

  @Override
  public void injectMembers(BindingMeterOneTouchActivity instance) {
    if (instance == null) {
      // The explicit check rejects a null activity whether or not assertions are enabled.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindingMeterOneTouchPresenter = bindingMeterOneTouchPresenterProvider.get();
  }

  /**
   * Static form that sets the same field from the given provider, without the null check on the
   * instance.
   */
  public static void injectBindingMeterOneTouchPresenter(
      BindingMeterOneTouchActivity instance,
      Provider<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterProvider) {
    instance.bindingMeterOneTouchPresenter = bindingMeterOneTouchPresenterProvider.get();
  }
}
