/*
 * Adapts ElectricityRepositoryModule's local-source method to a Provider. Each get() takes a
 * Context from the context provider, asks the module for a new ElectricityLocalDataSource, and
 * refuses a null result.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.ElectricityLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElectricityRepositoryModule_ProvideMobileChargeLocalDataSourceFactory implements Factory<ElectricityLocalDataSource> {
  private final ElectricityRepositoryModule module;

  private final Provider<Context> contextProvider;

  public ElectricityRepositoryModule_ProvideMobileChargeLocalDataSourceFactory(ElectricityRepositoryModule module, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null module or provider is
    // not caught until get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ElectricityLocalDataSource get() {
    // The Context is fetched again on every get(); if the module returns null, checkNotNull throws
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.provideMobileChargeLocalDataSource(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ElectricityLocalDataSource> create(ElectricityRepositoryModule module, Provider<Context> contextProvider) {
    return new ElectricityRepositoryModule_ProvideMobileChargeLocalDataSourceFactory(module, contextProvider);
  }
}
