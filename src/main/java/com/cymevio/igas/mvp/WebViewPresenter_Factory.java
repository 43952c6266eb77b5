/*
 * Builds WebViewPresenter from four providers: each get asks every provider for a value,
 * constructs a new presenter with the view and the three repositories, then runs the members
 * injector on it before returning it. The constructor only stores its arguments; its asserts
 * reject null ones only when assertions are enabled.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebViewPresenter_Factory implements Factory<WebViewPresenter> {
    /**
     * Applied to each new presenter after its constructor has run.
     */
    private final MembersInjector<WebViewPresenter> webViewPresenterMembersInjector;
    /**
     * Each provider is queried on every get, so whether the view or repositories are shared
     * between presenters depends on those providers.
     */
    private final Provider<WebViewPresenter.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<CommonRepository> commonRepositoryProvider;
    private final Provider<RedPacketRepository> redPacketRepositoryProvider;

    public WebViewPresenter_Factory(
            MembersInjector<WebViewPresenter> webViewPresenterMembersInjector,
            Provider<WebViewPresenter.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<CommonRepository> commonRepositoryProvider,
            Provider<RedPacketRepository> redPacketRepositoryProvider) {
        assert webViewPresenterMembersInjector != null;
        this.webViewPresenterMembersInjector = webViewPresenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert commonRepositoryProvider != null;
        this.commonRepositoryProvider = commonRepositoryProvider;
        assert redPacketRepositoryProvider != null;
        this.redPacketRepositoryProvider = redPacketRepositoryProvider;
    }

    /**
     * Two calls yield two distinct presenters; arguments are fetched in constructor order: view,
     * user, common, then red packet repository.
     */
    @Override
    public WebViewPresenter get() {
        return MembersInjectors.injectMembers(
                webViewPresenterMembersInjector,
                new WebViewPresenter(
                        viewProvider.get(),
                        userRepositoryProvider.get(),
                        commonRepositoryProvider.get(),
                        redPacketRepositoryProvider.get()));
    }

    /**
     * Static counterpart of the constructor, taking the same five arguments in the same order.
     */
    public static Factory<WebViewPresenter> create(
            MembersInjector<WebViewPresenter> webViewPresenterMembersInjector,
            Provider<WebViewPresenter.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<CommonRepository> commonRepositoryProvider,
            Provider<RedPacketRepository> redPacketRepositoryProvider) {
        return new WebViewPresenter_Factory(
                webViewPresenterMembersInjector,
                viewProvider,
                userRepositoryProvider,
                commonRepositoryProvider,
                redPacketRepositoryProvider);
    }
}
