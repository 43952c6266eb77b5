/*
 * Builds a new BindingMeterOneTouchPresenter on each get(). It takes a view, a meter repository, a
 * user repository and a Context from their providers and passes them to the constructor in that
 * order. It then runs the members injector on the new object. Because injection follows
 * construction, setupListeners runs only after all four constructor arguments are in place, so the
 * view receives a fully built presenter. Nothing is cached, and whether dependencies are shared
 * depends on the providers handed to create.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindingMeterOneTouchPresenter_Factory implements Factory<BindingMeterOneTouchPresenter> {
  private final MembersInjector<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterMembersInjector;

  private final Provider<BindingMeterOneTouchPresenter.View> viewProvider;

  private final Provider<MeterRepository> meterRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> contextProvider;

  public BindingMeterOneTouchPresenter_Factory(
      MembersInjector<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterMembersInjector,
      Provider<BindingMeterOneTouchPresenter.View> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {
    // Each provider is stored unresolved, so its value is fetched only when get() runs; the
    // asserts check for null only when assertions are enabled.
    assert bindingMeterOneTouchPresenterMembersInjector != null;
    this.bindingMeterOneTouchPresenterMembersInjector = bindingMeterOneTouchPresenterMembersInjector;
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
  public BindingMeterOneTouchPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance, so the caller gets the presenter only after setupListeners has run.
    return MembersInjectors.injectMembers(
        bindingMeterOneTouchPresenterMembersInjector,
        new BindingMeterOneTouchPresenter(
            viewProvider.get(),
            meterRepositoryProvider.get(),
            userRepositoryProvider.get(),
            contextProvider.get()));
  }

  public static Factory<BindingMeterOneTouchPresenter> create(
      MembersInjector<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterMembersInjector,
      Provider<BindingMeterOneTouchPresenter.View> viewProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider) {
    return new BindingMeterOneTouchPresenter_Factory(
        bindingMeterOneTouchPresenterMembersInjector, viewProvider, meterRepositoryProvider, userRepositoryProvider, contextProvider);
  }
}
