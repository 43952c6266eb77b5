/*
 * Lets Dagger obtain a TransactionAPIService. Each get() fetches a Retrofit instance from
 * retrofitProvider and passes it to the module's provider method, which calls retrofit.create.
 * create() is the static entry point that builds the factory. Nothing is cached, so every get()
 * asks Retrofit for a new service implementation.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.remote.TransactionAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TransactionRepositoryModule_ProvideTransactionRemoteDataSourceFactory
    implements Factory<TransactionAPIService> {
  private final TransactionRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TransactionRepositoryModule_ProvideTransactionRemoteDataSourceFactory(
      TransactionRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when Java assertions are enabled; with them off, a null argument
    // shows up as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TransactionAPIService get() {
    // If the provider method returns null, checkNotNull throws a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideTransactionRemoteDataSource(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionAPIService> create(
      TransactionRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new TransactionRepositoryModule_ProvideTransactionRemoteDataSourceFactory(
        module, retrofitProvider);
  }
}
