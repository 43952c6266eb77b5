/*
 * Dagger module that hands the application-wide Context to the dependency graph.
 */
package com.cymevio.igas;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 应用全局对象依赖
 */
@dagger.Module
public final class ApplicationModule {
    private final Context context;

    /**
     * Gives every injection point the same Context passed in at construction.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    ApplicationModule(Context context) {
        this.context = context;
    }
}
