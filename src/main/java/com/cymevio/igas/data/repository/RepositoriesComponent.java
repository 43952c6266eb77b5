/*
 * Declares the application-wide Dagger graph. It combines the listed modules and exposes one
 * accessor per repository, plus the Context. Dagger implements this interface, and callers obtain
 * each repository through its getter rather than constructing it. One of these modules must bind
 * Context and Retrofit, because the red-packet and transaction modules take them as parameters.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.ApplicationModule;
import com.cymevio.igas.data.source.remote.APIServiceModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, APIServiceModule.class,
        UserRepositoryModule.class, CommonRepositoryModule.class,
        MeterRepositoryModule.class, TransactionRepositoryModule.class,
        MobileChargeRepositoryModule.class, RedPacketRepositoryModule.class,
        WaterRepositoryModule.class, ElectricityRepositoryModule.class})
public interface RepositoriesComponent {

    Context getContext();

    UserRepository getUserRepository();

    CommonRepository getCommonRepository();

    MeterRepository getMeterRepository();

    TransactionRepository getTransactionRepository();

    MobileChargeRepository getMobileChargeRepository();

    RedPacketRepository getRedPacketRepository();

    WaterRepository getWaterRepository();

    ElectricityRepository getElectricityRepository();
}
