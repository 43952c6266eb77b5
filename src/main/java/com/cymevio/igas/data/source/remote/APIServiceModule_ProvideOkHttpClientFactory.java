/*
 * Dagger factory for the shared HTTP client. On each get it takes a context from its provider and
 * passes it to the module's provideOkHttpClient method.
 */
package com.cymevio.igas.data.source.remote;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class APIServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final APIServiceModule module;
  private final Provider<Context> contextProvider;

  public APIServiceModule_ProvideOkHttpClientFactory(APIServiceModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // If the module returns null, this check throws at this point, before the missing client can
    // reach the Retrofit factory or any other consumer.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(APIServiceModule module, Provider<Context> contextProvider) {
    return new APIServiceModule_ProvideOkHttpClientFactory(module, contextProvider);
  }
}
