/*
 * Supplies CommonAPIService to Dagger by calling CommonRepositoryModule with a Retrofit taken from
 * its provider, and it rejects a null result.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.remote.CommonAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonRepositoryModule_ProvideUserRemoteDataSourceFactory implements Factory<CommonAPIService> {
  private final CommonRepositoryModule module;
  private final Provider<Retrofit> retrofitProvider;

  public CommonRepositoryModule_ProvideUserRemoteDataSourceFactory(CommonRepositoryModule module, Provider<Retrofit> retrofitProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise null arguments are
    // accepted and fail later in get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonAPIService get() {  
    // Each get calls the module again and pulls Retrofit again, so nothing is cached here; a null
    // service throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserRemoteDataSource(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonAPIService> create(CommonRepositoryModule module, Provider<Retrofit> retrofitProvider) {  
    return new CommonRepositoryModule_ProvideUserRemoteDataSourceFactory(module, retrofitProvider);
  }
}
