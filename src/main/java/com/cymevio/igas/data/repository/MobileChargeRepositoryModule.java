/*
 * Tells Dagger how to build MobileChargeRepository's two dependencies: a local data source made
 * from the injected Context, and a MobileChargeAPIService implemented by Retrofit from its
 * interface.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.MobileChargeLocalDataSource;
import com.cymevio.igas.data.source.remote.MobileChargeAPIService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class MobileChargeRepositoryModule {

    @Provides
    MobileChargeLocalDataSource provideMobileChargeLocalDataSource(Context context) {
        return new MobileChargeLocalDataSource(context);
    }

    @Provides
    MobileChargeAPIService provideMobileChargeRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(MobileChargeAPIService.class);
    }



}
