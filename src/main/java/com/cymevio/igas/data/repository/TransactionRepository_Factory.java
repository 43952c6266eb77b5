/*
 * Builds a TransactionRepository on each get(). It pulls an API service and a local data source
 * from their providers and passes them to the @Inject constructor. Nothing is kept between calls,
 * so two get() calls yield two repositories, each with freshly provided dependencies.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.local.TransactionLocalDataSource;
import com.cymevio.igas.data.source.remote.TransactionAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionRepository_Factory implements Factory<TransactionRepository> {
  private final Provider<TransactionAPIService> transactionAPIServiceProvider;

  private final Provider<TransactionLocalDataSource> localDataSourceProvider;

  public TransactionRepository_Factory(
      Provider<TransactionAPIService> transactionAPIServiceProvider,
      Provider<TransactionLocalDataSource> localDataSourceProvider) {
    // These asserts run only when Java assertions are enabled, so with assertions off a null
    // provider fails later, at get().
    assert transactionAPIServiceProvider != null;
    this.transactionAPIServiceProvider = transactionAPIServiceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public TransactionRepository get() {
    // The arguments follow the constructor's order: API service first, then local data source,
    // which is the reverse of the red-packet factory.
    return new TransactionRepository(
        transactionAPIServiceProvider.get(), localDataSourceProvider.get());
  }

  public static Factory<TransactionRepository> create(
      Provider<TransactionAPIService> transactionAPIServiceProvider,
      Provider<TransactionLocalDataSource> localDataSourceProvider) {
    return new TransactionRepository_Factory(transactionAPIServiceProvider, localDataSourceProvider);
  }
}
