/*
 * Lets Dagger obtain a RedPacketAPIService. Each get() fetches a Retrofit instance from
 * retrofitProvider and passes it to the module's provider method, which calls retrofit.create.
 * create() is the static entry point that builds the factory. Nothing is cached, so every get()
 * asks Retrofit for a fresh service implementation.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.remote.RedPacketAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RedPacketRepositoryModule_ProvideRedPacketRemoteDataSourceFactory
    implements Factory<RedPacketAPIService> {
  private final RedPacketRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RedPacketRepositoryModule_ProvideRedPacketRemoteDataSourceFactory(
      RedPacketRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null module or provider
    // shows up as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RedPacketAPIService get() {
    // If the provider method returns null, checkNotNull throws a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideRedPacketRemoteDataSource(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketAPIService> create(
      RedPacketRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new RedPacketRepositoryModule_ProvideRedPacketRemoteDataSourceFactory(
        module, retrofitProvider);
  }
}
