/*
 * Dagger factory for Retrofit. It first obtains an OkHttpClient from its provider and then hands
 * it to provideRetrofit, so the client is always resolved before the Retrofit instance is built.
 */
package com.cymevio.igas.data.source.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class APIServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final APIServiceModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public APIServiceModule_ProvideRetrofitFactory(APIServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Each get asks the client provider again, so the module receives whatever that provider
    // returns on this call; a null result throws instead of being returned.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(APIServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new APIServiceModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }
}
