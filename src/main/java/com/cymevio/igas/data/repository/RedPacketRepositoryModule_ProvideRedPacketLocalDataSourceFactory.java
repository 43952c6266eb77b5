/*
 * Lets Dagger obtain a RedPacketLocalDataSource. Each get() fetches a Context from contextProvider
 * and passes it to the module's provider method. create() is the static entry point that builds
 * the factory, and the constructor only stores the module and the provider. Nothing is cached, so
 * every get() returns a new data source.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.RedPacketLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedPacketRepositoryModule_ProvideRedPacketLocalDataSourceFactory
    implements Factory<RedPacketLocalDataSource> {
  private final RedPacketRepositoryModule module;

  private final Provider<Context> contextProvider;

  public RedPacketRepositoryModule_ProvideRedPacketLocalDataSourceFactory(
      RedPacketRepositoryModule module, Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument shows up
    // later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RedPacketLocalDataSource get() {
    // If the provider method returns null, checkNotNull throws a NullPointerException carrying
    // this message, so get() never returns null.
    return Preconditions.checkNotNull(
        module.provideRedPacketLocalDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketLocalDataSource> create(
      RedPacketRepositoryModule module, Provider<Context> contextProvider) {
    return new RedPacketRepositoryModule_ProvideRedPacketLocalDataSourceFactory(
        module, contextProvider);
  }
}
