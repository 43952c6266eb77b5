/*
 * Supplies the two dependencies of TransactionRepository: a TransactionLocalDataSource built
 * around the injected Context, and a TransactionAPIService that Retrofit implements from the
 * interface. Neither provider is scoped, so each request creates a new object.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.data.source.local.TransactionLocalDataSource;
import com.cymevio.igas.data.source.remote.TransactionAPIService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class TransactionRepositoryModule {

    @Provides
    TransactionLocalDataSource provideTransactionLocalDataSource(Context context) {
        return new TransactionLocalDataSource(context);
    }

    @Provides
    TransactionAPIService provideTransactionRemoteDataSource(Retrofit retrofit) {
        return retrofit.create(TransactionAPIService.class);
    }
}
