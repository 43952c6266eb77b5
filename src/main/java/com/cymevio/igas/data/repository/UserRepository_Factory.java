/*
 * Dagger factory that builds UserRepository from providers of its API service and local data
 * source. Each get creates a new repository, which reruns the constructor and so reloads the
 * shared stored user from local storage.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.source.local.UserLocalDataSource;
import com.cymevio.igas.data.source.remote.UserAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserAPIService> userAPIServiceProvider;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  public UserRepository_Factory(
      Provider<UserAPIService> userAPIServiceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider) {
    assert userAPIServiceProvider != null;
    this.userAPIServiceProvider = userAPIServiceProvider;
    assert userLocalDataSourceProvider != null;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // The providers are asked in constructor parameter order, API service first and local data
    // source second.
    return new UserRepository(userAPIServiceProvider.get(), userLocalDataSourceProvider.get());
  }

  public static Factory<UserRepository> create(
      Provider<UserAPIService> userAPIServiceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider) {
    return new UserRepository_Factory(userAPIServiceProvider, userLocalDataSourceProvider);
  }
}
