/*
 * Lets Dagger obtain a MobileChargeLocalDataSource on demand. get() takes a Context from its
 * provider and passes it to provideMobileChargeLocalDataSource, which creates a new instance on
 * every call. It wraps the result in Preconditions.checkNotNull, so a null return fails at once
 * with a NullPointerException carrying the message shown.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.MobileChargeLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileChargeRepositoryModule_ProvideMobileChargeLocalDataSourceFactory
    implements Factory<MobileChargeLocalDataSource> {
  private final MobileChargeRepositoryModule module;

  private final Provider<Context> contextProvider;

  public MobileChargeRepositoryModule_ProvideMobileChargeLocalDataSourceFactory(
      MobileChargeRepositoryModule module, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null module or provider
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileChargeLocalDataSource get() {
    return Preconditions.checkNotNull(
        module.provideMobileChargeLocalDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MobileChargeLocalDataSource> create(
      MobileChargeRepositoryModule module, Provider<Context> contextProvider) {
    return new MobileChargeRepositoryModule_ProvideMobileChargeLocalDataSourceFactory(
        module, contextProvider);
  }
}
