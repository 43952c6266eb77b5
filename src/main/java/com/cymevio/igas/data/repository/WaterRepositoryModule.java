/*
 * Dagger module that supplies WaterRepository's dependencies: a WaterLocalDataSource built from
 * the injected Context and a WaterAPIService implemented by Retrofit.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.WaterLocalDataSource;
import com.cymevio.igas.data.source.remote.WaterAPIService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class WaterRepositoryModule {

    @Provides
    WaterLocalDataSource provideMobileChargeLocalDataSource(Context context) {
        return new WaterLocalDataSource((context));
    }

    @Provides
    WaterAPIService provideMobileChargeRemoteDataSource(Retrofit retrofit) {
        // Each call builds a new service implementation from the interface.
        return retrofit.create(WaterAPIService.class);
    }


}
