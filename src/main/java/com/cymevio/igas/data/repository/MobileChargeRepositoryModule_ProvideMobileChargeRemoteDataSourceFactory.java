/*
 * Lets Dagger obtain a MobileChargeAPIService on demand. get() takes a Retrofit from its provider
 * and passes it to provideMobileChargeRemoteDataSource, which calls retrofit.create again on every
 * request and so returns a new service proxy each time. A null result fails at once with a
 * NullPointerException.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.remote.MobileChargeAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MobileChargeRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory
    implements Factory<MobileChargeAPIService> {
  private final MobileChargeRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MobileChargeRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory(
      MobileChargeRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when assertions are enabled; otherwise a null module or provider
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MobileChargeAPIService get() {
    return Preconditions.checkNotNull(
        module.provideMobileChargeRemoteDataSource(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MobileChargeAPIService> create(
      MobileChargeRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new MobileChargeRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory(
        module, retrofitProvider);
  }
}
