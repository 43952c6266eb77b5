/*
 * Creates a new BindingMeterPresenter on each get() from four providers: view, meter repository,
 * user repository and Context, in the constructor's parameter order. It then hands the presenter
 * to the members injector, so setupListeners runs before the presenter is returned. Nothing is
 * cached here, and whether dependencies are shared depends on the providers passed to create.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindingMeterPresenter_Factory implements Factory<BindingMeterPresenter> {
  private final MembersInjector<BindingMeterPresenter> bindingMeterPresenterMembersInjector;

  private final Provider<BindingMeterPresenter.View> viewProvider;

  private final Provider<MeterRepository> meterRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> contextProvider;

  public BindingMeterPresenter_Factory(
      MembersInjector<BindingMeterPresenter> bindingMeterPresenterMembersInjector,
      Provider<BindingMeterPresenter.View> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {
    // Providers are kept unresolved, so dependencies are fetched per get(). The asserts fire only
    // when assertions are enabled, so a null provider would otherwise fail at get().
    assert bindingMeterPresenterMembersInjector != null;
    this.bindingMeterPresenterMembersInjector = bindingMeterPresenterMembersInjector;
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
  public BindingMeterPresenter get() {
    // The injected instance is the one returned, so callers never see a presenter that has not yet
    // been given to its view.
    return MembersInjectors.injectMembers(
        bindingMeterPresenterMembersInjector,
        new BindingMeterPresenter(
            viewProvider.get(),
            meterRepositoryProvider.get(),
            userRepositoryProvider.get(),
            contextProvider.get()));
  }

  public static Factory<BindingMeterPresenter> create(
      MembersInjector<BindingMeterPresenter> bindingMeterPresenterMembersInjector,
      Provider<BindingMeterPresenter.View> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {
    return new BindingMeterPresenter_Factory(
        bindingMeterPresenterMembersInjector, viewProvider, meterRepositoryProvider, userRepositoryProvider, contextProvider);
  }
}
