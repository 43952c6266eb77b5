/*
 * Tells Dagger how to build CommonRepository's two dependencies: a local source made from the app
 * Context and an API service implemented by Retrofit.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.CommonLocalDataSource;
import com.cymevio.igas.data.source.remote.CommonAPIService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class CommonRepositoryModule {
    @Provides
    CommonLocalDataSource provideUserLocalDataSource(Context context) {
        return new CommonLocalDataSource(context);
    }

    @Provides
    CommonAPIService provideUserRemoteDataSource(Retrofit retrofit) {
        // Retrofit builds the implementation from the annotations on the CommonAPIService
        // interface.
        return retrofit.create(CommonAPIService.class);
    }
}
