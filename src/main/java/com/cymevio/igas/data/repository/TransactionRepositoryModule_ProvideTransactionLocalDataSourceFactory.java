/*
 * Lets Dagger obtain a TransactionLocalDataSource. Each get() fetches a Context from
 * contextProvider and passes it to the module's provider method. create() is the static entry
 * point that builds the factory, and the constructor only stores the module and the provider.
 * Nothing is cached, so every get() produces a new data source.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.TransactionLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionRepositoryModule_ProvideTransactionLocalDataSourceFactory
    implements Factory<TransactionLocalDataSource> {
  private final TransactionRepositoryModule module;

  private final Provider<Context> contextProvider;

  public TransactionRepositoryModule_ProvideTransactionLocalDataSourceFactory(
      TransactionRepositoryModule module, Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null module or provider
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionLocalDataSource get() {
    // If the provider method returns null, checkNotNull throws a NullPointerException carrying
    // this message, so get() never returns null.
    return Preconditions.checkNotNull(
        module.provideTransactionLocalDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionLocalDataSource> create(
      TransactionRepositoryModule module, Provider<Context> contextProvider) {
    return new TransactionRepositoryModule_ProvideTransactionLocalDataSourceFactory(
        module, contextProvider);
  }
}
