/*
 * Builds a RedPacketRepository on each get(). It pulls a local data source and an API service from
 * their providers and passes them to the @Inject constructor. No instance is kept here, so
 * repeated get() calls produce separate repositories, each with freshly provided dependencies.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.local.RedPacketLocalDataSource;
import com.cymevio.igas.data.source.remote.RedPacketAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedPacketRepository_Factory implements Factory<RedPacketRepository> {
  private final Provider<RedPacketLocalDataSource> localDataSourceProvider;

  private final Provider<RedPacketAPIService> apiServiceProvider;

  public RedPacketRepository_Factory(
      Provider<RedPacketLocalDataSource> localDataSourceProvider,
      Provider<RedPacketAPIService> apiServiceProvider) {
    // These asserts run only when Java assertions are enabled, so with assertions off a null
    // provider fails later, at get().
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RedPacketRepository get() {
    // The arguments follow the constructor's order: local data source first, then API service.
    return new RedPacketRepository(localDataSourceProvider.get(), apiServiceProvider.get());
  }

  public static Factory<RedPacketRepository> create(
      Provider<RedPacketLocalDataSource> localDataSourceProvider,
      Provider<RedPacketAPIService> apiServiceProvider) {
    return new RedPacketRepository_Factory(localDataSourceProvider, apiServiceProvider);
  }
}
