/*
 * Builds MeterRepository for Dagger by taking one MeterAPIService and one MeterDataSource from
 * their providers and passing them to the @Inject constructor. No null check is needed, because a
 * constructor cannot return null. Each get() makes a new repository, so the constructor's
 * isFristBindMeter call runs every time.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.local.MeterDataSource;
import com.cymevio.igas.data.source.remote.MeterAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeterRepository_Factory implements Factory<MeterRepository> {
  private final Provider<MeterAPIService> meterAPIServiceProvider;

  private final Provider<MeterDataSource> meterDataSourceProvider;

  public MeterRepository_Factory(
      Provider<MeterAPIService> meterAPIServiceProvider,
      Provider<MeterDataSource> meterDataSourceProvider) {
    assert meterAPIServiceProvider != null;
    this.meterAPIServiceProvider = meterAPIServiceProvider;
    assert meterDataSourceProvider != null;
    this.meterDataSourceProvider = meterDataSourceProvider;
  }

  @Override
  public MeterRepository get() {
    // Both providers are queried on every call, in argument order, so each repository gets
    // whatever those providers supply at that moment.
    return new MeterRepository(meterAPIServiceProvider.get(), meterDataSourceProvider.get());
  }

  public static Factory<MeterRepository> create(
      Provider<MeterAPIService> meterAPIServiceProvider,
      Provider<MeterDataSource> meterDataSourceProvider) {
    return new MeterRepository_Factory(meterAPIServiceProvider, meterDataSourceProvider);
  }
}
