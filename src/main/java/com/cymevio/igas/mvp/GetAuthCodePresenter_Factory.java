/*
 * Builds GetAuthCodePresenter instances for Dagger. Each get() pulls a user, common and
 * transaction repository and a view from their providers, passes them to the injected constructor,
 * and then runs the members injector over the new object before returning it. The constructor only
 * stores the injector and providers, checking with assertions that none is null; those checks run
 * only when the JVM has assertions enabled.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAuthCodePresenter_Factory  implements Factory<GetAuthCodePresenter> {
    private final MembersInjector<GetAuthCodePresenter> getAuthCodePresenterMembersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<TransactionRepository> transactionRepositoryProvider;
    private final Provider<GetAuthCodePresenter.View> viewProvider;

    public GetAuthCodePresenter_Factory(
            MembersInjector<GetAuthCodePresenter> getAuthCodePresenterMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<TransactionRepository> transactionRepositoryProvider, Provider<GetAuthCodePresenter.View> viewProvider) {
        assert getAuthCodePresenterMembersInjector != null;
        this.getAuthCodePresenterMembersInjector = getAuthCodePresenterMembersInjector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert commonRepositoryProvider != null;
        this.commonRepositoryProvider = commonRepositoryProvider;
        assert transactionRepositoryProvider != null;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public GetAuthCodePresenter get() {
        // A new presenter is created on every get(); the providers are queried in
        // constructor-argument order, and injectMembers returns the same instance after injection.
        return MembersInjectors.injectMembers(getAuthCodePresenterMembersInjector, new GetAuthCodePresenter(
                userRepositoryProvider.get(), commonRepositoryProvider.get(), transactionRepositoryProvider.get(), viewProvider.get()));
    }

    /**
     * Static factory taking the same arguments as the constructor.
     */
    public static Factory<GetAuthCodePresenter> create(
            MembersInjector<GetAuthCodePresenter> getAuthCodePresenterMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<TransactionRepository> transactionRepositoryProvider, Provider<GetAuthCodePresenter.View> viewProvider) {
        return new GetAuthCodePresenter_Factory(
                getAuthCodePresenterMembersInjector, userRepositoryProvider, commonRepositoryProvider, transactionRepositoryProvider, viewProvider);
    }
}
