/*
 * Builds a new GasRecordPresenter on every get call. It takes the view and both repositories from
 * their providers and passes them to the constructor. It then runs the members injector on the new
 * instance before returning it. No instance is cached here, so any scoping must come from the
 * providers or from the component that uses this factory.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GasRecordPresenter_Factory implements Factory<GasRecordPresenter> {
  private final MembersInjector<GasRecordPresenter> gasRecordPresenterMembersInjector;
  private final Provider<GasRecordPresenter.View> viewProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MeterRepository> meterRepositoryProvider;

  public GasRecordPresenter_Factory(
      MembersInjector<GasRecordPresenter> gasRecordPresenterMembersInjector,
      Provider<GasRecordPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider) {  
    // These asserts reject null arguments only when JVM assertions are enabled; otherwise a null
    // provider fails later, on the first get.
    assert gasRecordPresenterMembersInjector != null;
    this.gasRecordPresenterMembersInjector = gasRecordPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
  }

  @Override
  public GasRecordPresenter get() {  
    // Construction comes first and member injection second, so constructor arguments are set
    // before any injected fields; injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        gasRecordPresenterMembersInjector,
        new GasRecordPresenter(
            viewProvider.get(), userRepositoryProvider.get(), meterRepositoryProvider.get()));
  }

  /**
   * Static creation point equivalent to the constructor, taking the same four arguments in the
   * same order.
   */
  public static Factory<GasRecordPresenter> create(
      MembersInjector<GasRecordPresenter> gasRecordPresenterMembersInjector,
      Provider<GasRecordPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider) {  
    return new GasRecordPresenter_Factory(
        gasRecordPresenterMembersInjector,
        viewProvider,
        userRepositoryProvider,
        meterRepositoryProvider);
  }
}
