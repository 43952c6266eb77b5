/*
 * Dagger factory that supplies WaterLocalDataSource by passing a Context from its provider to the
 * module's provideMobileChargeLocalDataSource. Each get asks the provider again and calls the
 * module again, which constructs a new local data source every time.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.WaterLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterRepositoryModule_ProvideMobileChargeLocalDataSourceFactory
    implements Factory<WaterLocalDataSource> {
  private final WaterRepositoryModule module;

  private final Provider<Context> contextProvider;

  public WaterRepositoryModule_ProvideMobileChargeLocalDataSourceFactory(
      WaterRepositoryModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WaterLocalDataSource get() {
    // A null result from the module fails here with this message instead of being injected.
    return
        Preconditions.checkNotNull(
            module.provideMobileChargeLocalDataSource(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<WaterLocalDataSource> create(
      WaterRepositoryModule module, Provider<Context> contextProvider) {
    return new WaterRepositoryModule_ProvideMobileChargeLocalDataSourceFactory(
        module, contextProvider);
  }
}
