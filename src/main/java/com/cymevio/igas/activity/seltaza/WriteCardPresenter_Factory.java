/*
 * Dagger factory that builds a new WriteCardPresenter on each get call, with no caching. It reads
 * the view and both repositories from their providers, calls the @Inject constructor, and then
 * runs the members injector on the new object. The members injector is the step that invokes the
 * @Inject method setupListeners.
 */
package com.cymevio.igas.activity.seltaza;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WriteCardPresenter_Factory implements Factory<WriteCardPresenter> {


    private final MembersInjector<WriteCardPresenter> writeCardPresenterMembersInjector;
    private final Provider<WriteCardPresenter.View> viewProvider;
    private final Provider<MeterRepository> meterRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public WriteCardPresenter_Factory(MembersInjector<WriteCardPresenter> writeCardPresenterMembersInjector,
                                      Provider<WriteCardPresenter.View> viewProvider,
                                      Provider<MeterRepository> meterRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        // These assert statements run only when assertions are enabled. Otherwise a null provider
        // surfaces only as a NullPointerException inside get.
        assert writeCardPresenterMembersInjector != null;
        this.writeCardPresenterMembersInjector = writeCardPresenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert meterRepositoryProvider != null;
        this.meterRepositoryProvider = meterRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public WriteCardPresenter get() {
        // The order is fixed: construction finishes before member injection, so setupListeners
        // already sees the view field set. Without injectMembers, the view would never receive its
        // presenter.
        return MembersInjectors.injectMembers(writeCardPresenterMembersInjector, new WriteCardPresenter(viewProvider.get(), meterRepositoryProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<WriteCardPresenter> create(MembersInjector<WriteCardPresenter> writeCardPresenterMembersInjector,
                                                     Provider<WriteCardPresenter.View> viewProvider,
                                                     Provider<MeterRepository> meterRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        return new WriteCardPresenter_Factory(
                writeCardPresenterMembersInjector, viewProvider, meterRepositoryProvider, userRepositoryProvider);
    }
}
