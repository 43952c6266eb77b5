/*
 * Dagger module that supplies UserRepository's two dependencies: a UserLocalDataSource built from
 * the injected Context and a UserAPIService implemented by Retrofit.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.UserLocalDataSource;
import com.cymevio.igas.data.source.remote.UserAPIService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class UserRepositoryModule {


    @Provides
     UserLocalDataSource provideUserLocalDataSource(Context childContext) {
        return new UserLocalDataSource(childContext);
    }

    @Provides
     UserAPIService provideUserRemoteDataSource(Retrofit retrofit) {
        // Each call builds a new service implementation from the interface.
        return retrofit.create(UserAPIService.class);
    }


}
