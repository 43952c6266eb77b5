/*
 * Turns a members injector and three providers into SelectMeterPresenter instances. Each get pulls
 * one value from each provider in the order view, user repository, meter types, and passes them to
 * the constructor. The members injector then runs on the new object before it is returned. Nothing
 * is cached here, so each call yields a separate presenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.enums.MeterTypeEnum;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a SelectMeterPresenter from the view, the user repository and the meter types, then runs
 * member injection on the new instance.
 */
public final class SelectMeterPresenter_Factory implements Factory<SelectMeterPresenter> {
  /**
   * Runs on every new presenter after its constructor has returned.
   */
  private final MembersInjector<SelectMeterPresenter> selectMeterPresenterMembersInjector;
  private final Provider<SelectMeterPresenter.SelectMeterView> viewProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MeterTypeEnum[]> meterTypeEnumsProvider;

  public SelectMeterPresenter_Factory(
      MembersInjector<SelectMeterPresenter> selectMeterPresenterMembersInjector,
      Provider<SelectMeterPresenter.SelectMeterView> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterTypeEnum[]> meterTypeEnumsProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails on the first
    // get.
    assert selectMeterPresenterMembersInjector != null;
    this.selectMeterPresenterMembersInjector = selectMeterPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert meterTypeEnumsProvider != null;
    this.meterTypeEnumsProvider = meterTypeEnumsProvider;
  }

  @Override
  public SelectMeterPresenter get() {
    // All constructor arguments are resolved before injectMembers runs, and injectMembers returns
    // the same instance it was given.
    return MembersInjectors.injectMembers(
        selectMeterPresenterMembersInjector,
        new SelectMeterPresenter(viewProvider.get(), userRepositoryProvider.get(), meterTypeEnumsProvider.get()));
  }

  public static Factory<SelectMeterPresenter> create(
      MembersInjector<SelectMeterPresenter> selectMeterPresenterMembersInjector,
      Provider<SelectMeterPresenter.SelectMeterView> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterTypeEnum[]> meterTypeEnumsProvider) {
    return new SelectMeterPresenter_Factory(
        selectMeterPresenterMembersInjector, viewProvider, userRepositoryProvider, meterTypeEnumsProvider);
  }
}
