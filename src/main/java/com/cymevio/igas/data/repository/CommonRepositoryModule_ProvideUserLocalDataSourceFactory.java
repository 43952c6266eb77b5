/*
 * Dagger factory that builds a CommonLocalDataSource on demand. It asks the Context provider for a
 * context and passes it to the module's provideUserLocalDataSource method. Every call to get
 * repeats both steps, and if the module returns null, get throws instead of returning it.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;
import com.cymevio.igas.data.source.local.CommonLocalDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonRepositoryModule_ProvideUserLocalDataSourceFactory implements Factory<CommonLocalDataSource> {
  private final CommonRepositoryModule module;
  private final Provider<Context> contextProvider;

  public CommonRepositoryModule_ProvideUserLocalDataSourceFactory(CommonRepositoryModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonLocalDataSource get() {
    return Preconditions.checkNotNull(
        module.provideUserLocalDataSource(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonLocalDataSource> create(CommonRepositoryModule module, Provider<Context> contextProvider) {
    return new CommonRepositoryModule_ProvideUserLocalDataSourceFactory(module, contextProvider);
  }
}
