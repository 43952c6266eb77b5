/*
 * Builds WaterAndElectricityQueryPresenter for Dagger. It holds one provider for each constructor
 * argument plus a members injector. Each get call pulls values from the providers, constructs the
 * presenter, then runs member injection on the new instance.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.ElectricityRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.repository.WaterRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WaterAndElectricityQueryPresenter_Factory implements Factory<WaterAndElectricityQueryPresenter> {
    private final MembersInjector<WaterAndElectricityQueryPresenter> waterAndElectricityQueryPresenterMembersInjector;
    private final Provider<WaterAndElectricityQueryPresenter.View> viewProvider;
    private final Provider<WaterRepository> waterRepositoryProvider;
    private final Provider<ElectricityRepository> electricityRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * The null checks are plain asserts, so they run only when Java assertions are enabled;
     * otherwise a null provider fails later, when get calls it.
     */
    public WaterAndElectricityQueryPresenter_Factory(MembersInjector<WaterAndElectricityQueryPresenter> waterAndElectricityQueryPresenterMembersInjector, Provider<WaterAndElectricityQueryPresenter.View> viewProvider, Provider<WaterRepository> waterRepositoryProvider, Provider<ElectricityRepository> electricityRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  
        assert waterAndElectricityQueryPresenterMembersInjector != null;
        this.waterAndElectricityQueryPresenterMembersInjector = waterAndElectricityQueryPresenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert waterRepositoryProvider != null;
        this.waterRepositoryProvider = waterRepositoryProvider;
        assert electricityRepositoryProvider != null;
        this.electricityRepositoryProvider = electricityRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public WaterAndElectricityQueryPresenter get() {  
        // Providers are read in constructor-parameter order on every call. Unless a provider is
        // scoped, each get returns a new presenter with newly provided dependencies, the same
        // instance that injectMembers received.
        return MembersInjectors.injectMembers(waterAndElectricityQueryPresenterMembersInjector, new WaterAndElectricityQueryPresenter(viewProvider.get(), waterRepositoryProvider.get(), electricityRepositoryProvider.get(), userRepositoryProvider.get()));
    }

    /**
     * Static entry point for wiring this factory; equivalent to calling the constructor with the
     * same arguments.
     */
    public static Factory<WaterAndElectricityQueryPresenter> create(MembersInjector<WaterAndElectricityQueryPresenter> waterAndElectricityQueryPresenterMembersInjector, Provider<WaterAndElectricityQueryPresenter.View> viewProvider, Provider<WaterRepository> waterRepositoryProvider, Provider<ElectricityRepository> electricityRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  
        return new WaterAndElectricityQueryPresenter_Factory(waterAndElectricityQueryPresenterMembersInjector, viewProvider, waterRepositoryProvider, electricityRepositoryProvider, userRepositoryProvider);
    }
}
