/*
 * Builds MobileChargeRepository for Dagger by taking one MobileChargeAPIService and one
 * MobileChargeLocalDataSource from their providers and passing them to the @Inject constructor. No
 * null check is needed, because a constructor cannot return null. Each get() makes a new
 * repository, so instances are shared only if the providers or an outer scope arrange it.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.local.MobileChargeLocalDataSource;
import com.cymevio.igas.data.source.remote.MobileChargeAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileChargeRepository_Factory implements Factory<MobileChargeRepository> {
  private final Provider<MobileChargeAPIService> mobileChargeAPIServiceProvider;

  private final Provider<MobileChargeLocalDataSource> mobileChargeLocalDataSourceProvider;

  public MobileChargeRepository_Factory(
      Provider<MobileChargeAPIService> mobileChargeAPIServiceProvider,
      Provider<MobileChargeLocalDataSource> mobileChargeLocalDataSourceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert mobileChargeAPIServiceProvider != null;
    this.mobileChargeAPIServiceProvider = mobileChargeAPIServiceProvider;
    assert mobileChargeLocalDataSourceProvider != null;
    this.mobileChargeLocalDataSourceProvider = mobileChargeLocalDataSourceProvider;
  }

  @Override
  public MobileChargeRepository get() {
    // Both providers are queried on every call, in constructor argument order, so each repository
    // receives whatever instances the providers return at that moment.
    return new MobileChargeRepository(
        mobileChargeAPIServiceProvider.get(), mobileChargeLocalDataSourceProvider.get());
  }

  public static Factory<MobileChargeRepository> create(
      Provider<MobileChargeAPIService> mobileChargeAPIServiceProvider,
      Provider<MobileChargeLocalDataSource> mobileChargeLocalDataSourceProvider) {
    return new MobileChargeRepository_Factory(
        mobileChargeAPIServiceProvider, mobileChargeLocalDataSourceProvider);
  }
}
