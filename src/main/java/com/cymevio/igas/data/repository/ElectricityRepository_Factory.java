/*
 * Builds ElectricityRepository instances for the component by pulling the API service and the
 * local source from their providers on every get(). Because the component passes unscoped
 * providers, each repository gets its own API service and its own local source.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.local.ElectricityLocalDataSource;
import com.cymevio.igas.data.source.remote.ElectricityAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElectricityRepository_Factory implements Factory<ElectricityRepository> {
  private final Provider<ElectricityAPIService> apiServiceProvider;

  private final Provider<ElectricityLocalDataSource> localDataSourceProvider;

  public ElectricityRepository_Factory(Provider<ElectricityAPIService> apiServiceProvider, Provider<ElectricityLocalDataSource> localDataSourceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ElectricityRepository get() {
    // There is no null check here, because a constructor call cannot return null; the arguments
    // come from the providers in constructor order, remote first.
    return new ElectricityRepository(apiServiceProvider.get(), localDataSourceProvider.get());
  }

  /**
   * The component passes the remote provider first and the local provider second; swapping them
   * would not compile, because the two Provider types differ.
   */
  public static Factory<ElectricityRepository> create(Provider<ElectricityAPIService> apiServiceProvider,
                                                      Provider<ElectricityLocalDataSource> localDataSourceProvider) {
    return new ElectricityRepository_Factory(apiServiceProvider, localDataSourceProvider);
  }
}
