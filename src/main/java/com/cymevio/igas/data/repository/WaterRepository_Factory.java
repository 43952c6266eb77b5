/*
 * Dagger factory that builds WaterRepository from providers of its local data source and API
 * service. Each get asks both providers and returns a new repository.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.local.WaterLocalDataSource;
import com.cymevio.igas.data.source.remote.WaterAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaterRepository_Factory implements Factory<WaterRepository> {
  private final Provider<WaterLocalDataSource> localDataSourceProvider;

  private final Provider<WaterAPIService> apiServiceProvider;

  public WaterRepository_Factory(
      Provider<WaterLocalDataSource> localDataSourceProvider,
      Provider<WaterAPIService> apiServiceProvider) {
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WaterRepository get() {
    // The providers are asked in constructor parameter order, local data source first and API
    // service second.
    return new WaterRepository(localDataSourceProvider.get(), apiServiceProvider.get());
  }

  public static Factory<WaterRepository> create(
      Provider<WaterLocalDataSource> localDataSourceProvider,
      Provider<WaterAPIService> apiServiceProvider) {
    return new WaterRepository_Factory(localDataSourceProvider, apiServiceProvider);
  }
}
