/*
 * Dagger factory that builds a UserLocalDataSource by taking a context from its provider and
 * handing it to the module's provideUserLocalDataSource method. Both steps run again on every call
 * to get.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;
import com.cymevio.igas.data.source.local.UserLocalDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserRepositoryModule_ProvideUserLocalDataSourceFactory implements Factory<UserLocalDataSource> {
  private final UserRepositoryModule module;
  private final Provider<Context> contextProvider;

  public UserRepositoryModule_ProvideUserLocalDataSourceFactory(UserRepositoryModule module, Provider<Context> contextProvider) {
    // The asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and only fails once get is called.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserLocalDataSource get() {
    return Preconditions.checkNotNull(
        module.provideUserLocalDataSource(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserLocalDataSource> create(UserRepositoryModule module, Provider<Context> contextProvider) {
    return new UserRepositoryModule_ProvideUserLocalDataSourceFactory(module, contextProvider);
  }
}
