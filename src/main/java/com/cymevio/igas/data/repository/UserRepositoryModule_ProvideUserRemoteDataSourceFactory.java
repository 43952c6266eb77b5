/*
 * Dagger factory that supplies UserAPIService by passing a Retrofit instance from its provider to
 * the module's provideUserRemoteDataSource. Each get asks the provider again and calls the module
 * again, and that method calls retrofit.create each time.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.remote.UserAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserRepositoryModule_ProvideUserRemoteDataSourceFactory
    implements Factory<UserAPIService> {
  private final UserRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserRepositoryModule_ProvideUserRemoteDataSourceFactory(
      UserRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserAPIService get() {
    // A null result from the module fails here with this message instead of reaching the injection
    // site.
    return
        Preconditions.checkNotNull(
            module.provideUserRemoteDataSource(retrofitProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<UserAPIService> create(
      UserRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new UserRepositoryModule_ProvideUserRemoteDataSourceFactory(module, retrofitProvider);
  }
}
