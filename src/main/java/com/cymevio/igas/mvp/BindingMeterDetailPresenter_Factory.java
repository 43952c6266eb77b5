/*
 * Creates BindingMeterDetailPresenter for the component. get() asks each provider for its
 * dependency, calls the constructor, and then passes the new object through the members injector,
 * which is how the @Inject setupListeners method gets called. Providers are held as given and read
 * only when get() runs.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindingMeterDetailPresenter_Factory implements Factory<BindingMeterDetailPresenter> {
  private final MembersInjector<BindingMeterDetailPresenter> bindingMeterDetailPresenterMembersInjector;

  private final Provider<BindingMeterDetailPresenter.View> viewProvider;

  private final Provider<MeterRepository> meterRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> contextProvider;

  public BindingMeterDetailPresenter_Factory(
      MembersInjector<BindingMeterDetailPresenter> bindingMeterDetailPresenterMembersInjector,
      Provider<BindingMeterDetailPresenter.View> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {  
    // Assertions apply only when enabled at runtime; without them a null argument fails at the
    // first get().
    assert bindingMeterDetailPresenterMembersInjector != null;
    this.bindingMeterDetailPresenterMembersInjector = bindingMeterDetailPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BindingMeterDetailPresenter get() {  
    // Every call builds a new presenter with a fresh get() from each of the four providers.
    return MembersInjectors.injectMembers(
        bindingMeterDetailPresenterMembersInjector,
        new BindingMeterDetailPresenter(
            viewProvider.get(), meterRepositoryProvider.get(), userRepositoryProvider.get(), contextProvider.get()));
  }

  /**
   * Static entry point with the same arguments as the constructor.
   */
  public static Factory<BindingMeterDetailPresenter> create(
      MembersInjector<BindingMeterDetailPresenter> bindingMeterDetailPresenterMembersInjector,
      Provider<BindingMeterDetailPresenter.View> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {
    return new BindingMeterDetailPresenter_Factory(
        bindingMeterDetailPresenterMembersInjector,
        viewProvider,
        meterRepositoryProvider,
        userRepositoryProvider,
        contextProvider);
  }
}
