/*
 * Lets Dagger obtain a MeterDataSource on demand. get() takes a Context from its provider and
 * passes it to MeterRepositoryModule.provideMeterDataSource, which creates a new instance each
 * time. It rejects a null result with a NullPointerException carrying the message shown.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.MeterDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeterRepositoryModule_ProvideMeterDataSourceFactory implements Factory<MeterDataSource> {
  private final MeterRepositoryModule module;

  private final Provider<Context> contextProvider;

  public MeterRepositoryModule_ProvideMeterDataSourceFactory(
      MeterRepositoryModule module, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null slips through and fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeterDataSource get() {
    return Preconditions.checkNotNull(
        module.provideMeterDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeterDataSource> create(
      MeterRepositoryModule module, Provider<Context> contextProvider) {
    return new MeterRepositoryModule_ProvideMeterDataSourceFactory(module, contextProvider);
  }
}
