/*
 * Tells Dagger how to build the two objects MeterRepository's constructor needs: a MeterDataSource
 * made from the injected Context, and a MeterAPIService implemented by Retrofit from its
 * interface.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.MeterDataSource;
import com.cymevio.igas.data.source.remote.MeterAPIService;

import dagger.Provides;

import retrofit2.Retrofit;

/**
 * MeterRepository相关的模块.
 */
@dagger.Module
public class MeterRepositoryModule {

    // 此处创建新方法相当于告诉Dagger：如果需要在工程中的任何地方提供MeterDataSource，请使用此方法生成的依赖项。

    @Provides
    MeterDataSource provideMeterDataSource(Context context) {
        return new MeterDataSource(context);
    }

    @Provides
    MeterAPIService provideMeterRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(MeterAPIService.class);
    }

}
