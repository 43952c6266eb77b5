/*
 * Dagger factory that supplies WaterAPIService by passing a Retrofit instance from its provider to
 * the module's provideMobileChargeRemoteDataSource. Each get calls the module again, and that
 * method runs retrofit.create again.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.remote.WaterAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WaterRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory
    implements Factory<WaterAPIService> {
  private final WaterRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WaterRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory(
      WaterRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WaterAPIService get() {
    // A null result from the module fails here with this message instead of being injected.
    return
        Preconditions.checkNotNull(
            module.provideMobileChargeRemoteDataSource(retrofitProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<WaterAPIService> create(
      WaterRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new WaterRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory(
        module, retrofitProvider);
  }
}
