/*
 * Lets Dagger build CommonRepository by pulling the API service and the local source from their
 * providers, in the constructor's order.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.local.CommonLocalDataSource;
import com.cymevio.igas.data.source.remote.CommonAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonRepository_Factory implements Factory<CommonRepository> {
  private final Provider<CommonAPIService> commonAPIServiceProvider;
  private final Provider<CommonLocalDataSource> commonLocalDataSourceProvider;

  public CommonRepository_Factory(Provider<CommonAPIService> commonAPIServiceProvider, Provider<CommonLocalDataSource> commonLocalDataSourceProvider) {  
    // These null checks take effect only when assertions are enabled.
    assert commonAPIServiceProvider != null;
    this.commonAPIServiceProvider = commonAPIServiceProvider;
    assert commonLocalDataSourceProvider != null;
    this.commonLocalDataSourceProvider = commonLocalDataSourceProvider;
  }

  @Override
  public CommonRepository get() {  
    // Builds a new CommonRepository on every get, with fresh values from both providers; this
    // factory keeps no instance.
    return new CommonRepository(commonAPIServiceProvider.get(), commonLocalDataSourceProvider.get());
  }

  /**
   * Has the same effect as calling the constructor with the two providers.
   */
  public static Factory<CommonRepository> create(Provider<CommonAPIService> commonAPIServiceProvider, Provider<CommonLocalDataSource> commonLocalDataSourceProvider) {  
    return new CommonRepository_Factory(commonAPIServiceProvider, commonLocalDataSourceProvider);
  }
}
