/*
 * Builds a ChooseCompanyPresenter whenever the dependency graph asks for one. It keeps one
 * provider per constructor argument plus a members injector. Each get() pulls a value from all
 * four providers, passes them to the presenter's constructor in a fixed order, then runs member
 * injection on the new object before returning it. The static create method is how a component
 * obtains the factory.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.ElectricityRepository;
import com.cymevio.igas.data.repository.WaterRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChooseCompanyPresenter_Factory implements Factory<ChooseCompanyPresenter> {
    private final MembersInjector<ChooseCompanyPresenter> chooseCompanyPresenterMembersInjector;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<ElectricityRepository> electricityRepositoryProvider;
    private final Provider<WaterRepository> waterRepositoryProvider;
    private final Provider<ChooseCompanyPresenter.View> viewProvider;

    public ChooseCompanyPresenter_Factory(MembersInjector<ChooseCompanyPresenter> chooseCompanyPresenterMembersInjector,
                                          Provider<CommonRepository> commonRepositoryProvider,
                                          Provider<ElectricityRepository> electricityRepositoryProvider,
                                          Provider<WaterRepository> waterRepositoryProvider,
                                          Provider<ChooseCompanyPresenter.View> viewProvider) {
        // These checks run only when Java assertions are enabled; with them off, a null provider
        // is stored and shows up later as an exception inside get().
        assert chooseCompanyPresenterMembersInjector != null;
        this.chooseCompanyPresenterMembersInjector = chooseCompanyPresenterMembersInjector;
        assert commonRepositoryProvider != null;
        this.commonRepositoryProvider = commonRepositoryProvider;
        assert electricityRepositoryProvider != null;
        this.electricityRepositoryProvider = electricityRepositoryProvider;
        assert waterRepositoryProvider != null;
        this.waterRepositoryProvider = waterRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ChooseCompanyPresenter get() {
        // Arguments follow the constructor order: common, electricity, water, view. Every call
        // asks every provider again, so whether repositories are shared depends on their own
        // scope, not on this factory. injectMembers returns the same instance it was given.
        return MembersInjectors.injectMembers(chooseCompanyPresenterMembersInjector, new ChooseCompanyPresenter(commonRepositoryProvider.get(), electricityRepositoryProvider.get(), waterRepositoryProvider.get(), viewProvider.get()));
    }

    /**
     * Static entry point for a component; it adds nothing beyond calling the constructor.
     */
    public static Factory<ChooseCompanyPresenter> create(MembersInjector<ChooseCompanyPresenter> chooseCompanyPresenterMembersInjector, Provider<CommonRepository> commonRepositoryProvider, Provider<ElectricityRepository> electricityRepositoryProvider, Provider<WaterRepository> waterRepositoryProvider, Provider<ChooseCompanyPresenter.View> viewProvider) {
        return new ChooseCompanyPresenter_Factory(chooseCompanyPresenterMembersInjector, commonRepositoryProvider, electricityRepositoryProvider, waterRepositoryProvider, viewProvider);
    }
}
