/*
 * Supplies the two red-packet dependencies: a RedPacketLocalDataSource built around the injected
 * Context, and a RedPacketAPIService that Retrofit implements from the interface. Neither provider
 * is scoped, so each request creates a new object.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.RedPacketLocalDataSource;
import com.cymevio.igas.data.source.remote.RedPacketAPIService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class RedPacketRepositoryModule {
    @Provides
    RedPacketLocalDataSource provideRedPacketLocalDataSource(Context context) {
        return new RedPacketLocalDataSource(context);
    }

    @Provides
    RedPacketAPIService provideRedPacketRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(RedPacketAPIService.class);
    }
}
