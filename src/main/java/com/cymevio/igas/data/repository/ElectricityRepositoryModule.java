/*
 * Supplies the two electricity data sources to the component: a local source built from the
 * Context, and a remote service that Retrofit builds from the ElectricityAPIService interface.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.ElectricityLocalDataSource;
import com.cymevio.igas.data.source.remote.ElectricityAPIService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ElectricityRepositoryModule {
    @Provides
    ElectricityLocalDataSource provideMobileChargeLocalDataSource(Context context) {
        return new ElectricityLocalDataSource(context);
    }

    /**
     * Retrofit.create returns an implementation backed by the interface's annotated methods; each
     * call to this method creates a new implementation.
     */
    @Provides
    ElectricityAPIService provideMobileChargeRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(ElectricityAPIService.class);
    }
}
