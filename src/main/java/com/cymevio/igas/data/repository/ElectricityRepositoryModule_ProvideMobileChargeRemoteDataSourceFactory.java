/*
 * Adapts ElectricityRepositoryModule's remote-service method to a Provider. Each get() takes
 * Retrofit from the retrofit provider, which the component scopes, and has the module create a new
 * ElectricityAPIService.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.remote.ElectricityAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ElectricityRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory implements Factory<ElectricityAPIService> {
  private final ElectricityRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ElectricityRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory(ElectricityRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ElectricityAPIService get() {
    // Retrofit is read from the provider on each call. If the module returns null, this throws a
    // NullPointerException instead of passing null on to ElectricityRepository.
    return Preconditions.checkNotNull(
        module.provideMobileChargeRemoteDataSource(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component calls this once in initialize(), passing its scoped Retrofit provider.
   */
  public static Factory<ElectricityAPIService> create(ElectricityRepositoryModule module,
                                                      Provider<Retrofit> retrofitProvider) {
    return new ElectricityRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory(module, retrofitProvider);
  }
}
