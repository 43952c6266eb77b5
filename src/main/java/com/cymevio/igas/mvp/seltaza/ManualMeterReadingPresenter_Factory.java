/*
 * Builds a ManualMeterReadingPresenter on every get() by passing a user repository, a meter
 * repository and a view, each taken from its provider, to the constructor, then giving the new
 * instance to the members injector so its injected fields and methods are filled after
 * construction.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManualMeterReadingPresenter_Factory implements Factory<ManualMeterReadingPresenter> {
  private final MembersInjector<ManualMeterReadingPresenter> manualMeterReadingPresenterMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MeterRepository> meterRepositoryProvider;
  private final Provider<ManualMeterReadingPresenter.View> viewProvider;

  public ManualMeterReadingPresenter_Factory(
      MembersInjector<ManualMeterReadingPresenter> manualMeterReadingPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<ManualMeterReadingPresenter.View> viewProvider) {
    // Each assert checks for null only when assertions are enabled at runtime. With them off, the
    // arguments are stored exactly as given.
    assert manualMeterReadingPresenterMembersInjector != null;
    this.manualMeterReadingPresenterMembersInjector = manualMeterReadingPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ManualMeterReadingPresenter get() {
    // All three providers are asked again on every call. Whether presenters share a repository or
    // view therefore depends on the providers themselves, not on this factory.
    return MembersInjectors.injectMembers(
            manualMeterReadingPresenterMembersInjector,
            new ManualMeterReadingPresenter(
                userRepositoryProvider.get(), meterRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor. It returns the Factory interface, so
   * callers do not refer to this class.
   */
  public static Factory<ManualMeterReadingPresenter> create(
      MembersInjector<ManualMeterReadingPresenter> manualMeterReadingPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<ManualMeterReadingPresenter.View> viewProvider) {
    return new ManualMeterReadingPresenter_Factory(
        manualMeterReadingPresenterMembersInjector,
        userRepositoryProvider,
        meterRepositoryProvider,
        viewProvider);
  }
}
