/*
 * Builds MeterManagerPresenter instances. Each get() pulls a View, a UserRepository and a
 * MeterRepository from their providers and calls the injected constructor. It then runs the
 * members injector on the new presenter before returning it. The static create method takes the
 * same four collaborators as the constructor and is how a component obtains this factory.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating and returning {@link MeterManagerPresenter}s.
 */
public final class MeterManagerPresenter_Factory
        implements Factory<MeterManagerPresenter> {
    /**
     * Applied after construction, so any field or method injection declared for the presenter runs
     * on the new instance.
     */
    private final MembersInjector<MeterManagerPresenter>
            meterManagerPresenterMembersInjector;
    private final Provider<MeterManagerPresenter.View>
            viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<MeterRepository> meterRepositoryProvider;

    /**
     * The asserts only run when Java assertions are enabled; otherwise each argument is stored
     * exactly as passed.
     */
    public MeterManagerPresenter_Factory(
            MembersInjector<MeterManagerPresenter> meterManagerPresenterMembersInjector,
            Provider<MeterManagerPresenter.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MeterRepository> meterRepositoryProvider) {
        assert meterManagerPresenterMembersInjector != null;
        this.meterManagerPresenterMembersInjector = meterManagerPresenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert meterRepositoryProvider != null;
        this.meterRepositoryProvider = meterRepositoryProvider;
    }

    @Override
    public MeterManagerPresenter get() {
        // The providers are called again on every get(), so whether the repositories are shared
        // depends on the providers' scoping, not on this factory.
        return MembersInjectors.injectMembers(
                meterManagerPresenterMembersInjector,
                new MeterManagerPresenter(
                        viewProvider.get(),
                        userRepositoryProvider.get(),
                        meterRepositoryProvider.get()));
    }

    public static Factory<MeterManagerPresenter> create(
            MembersInjector<MeterManagerPresenter> meterManagerPresenterMembersInjector,
            Provider<MeterManagerPresenter.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<MeterRepository> meterRepositoryProvider) {
        return new MeterManagerPresenter_Factory(
                meterManagerPresenterMembersInjector,
                viewProvider,
                userRepositoryProvider,
                meterRepositoryProvider);
    }
}
