package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.remote.MeterAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Lets Dagger obtain a MeterAPIService on demand. get() takes a Retrofit from its provider and
 * passes it to provideMeterRemoteDataSource, which calls retrofit.create again on every request
 * and so returns a new service proxy each time. A null result is rejected with a
 * NullPointerException.
 */
public final class MeterRepositoryModule_ProvideMeterRemoteDataSourceFactory
    implements Factory<MeterAPIService> {
  private final MeterRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MeterRepositoryModule_ProvideMeterRemoteDataSourceFactory(
      MeterRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MeterAPIService get() {
    return Preconditions.checkNotNull(
        module.provideMeterRemoteDataSource(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeterAPIService> create(
      MeterRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new MeterRepositoryModule_ProvideMeterRemoteDataSourceFactory(module, retrofitProvider);
  }
}
