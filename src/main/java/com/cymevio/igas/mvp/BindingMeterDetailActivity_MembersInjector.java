/*
 * Fills the detail activity's @Inject presenter field from a provider. The component calls
 * injectMembers on the activity, and each call takes a fresh get() from the provider.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingMeterDetailActivity_MembersInjector implements MembersInjector<BindingMeterDetailActivity> {
  private final Provider<BindingMeterDetailPresenter> bindingMeterDetailPresenterProvider;

  public BindingMeterDetailActivity_MembersInjector(
      Provider<BindingMeterDetailPresenter> bindingMeterDetailPresenterProvider) {  
    // Java checks assert only when assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert bindingMeterDetailPresenterProvider != null;
    this.bindingMeterDetailPresenterProvider = bindingMeterDetailPresenterProvider;
  }

  public static MembersInjector<BindingMeterDetailActivity> create(
      Provider<BindingMeterDetailPresenter> bindingMeterDetailPresenterProvider) {
    return new BindingMeterDetailActivity_MembersInjector(bindingMeterDetailPresenterProvider);
  }

  @Override
  public void injectMembers(BindingMeterDetailActivity instance) {
    if (instance == null) {
      // The explicit check rejects a null activity whether or not assertions are enabled.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindingMeterDetailPresenter = bindingMeterDetailPresenterProvider.get();
  }

  /**
   * Static form that sets the same field from the given provider, without the null check on the
   * instance.
   */
  public static void injectBindingMeterDetailPresenter(
      BindingMeterDetailActivity instance,
      Provider<BindingMeterDetailPresenter> bindingMeterDetailPresenterProvider) {
    instance.bindingMeterDetailPresenter = bindingMeterDetailPresenterProvider.get();
  }
}
