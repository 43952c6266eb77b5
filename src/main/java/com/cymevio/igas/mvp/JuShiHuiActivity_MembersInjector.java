/*
 * Fills JuShiHuiActivity.juShiHuiPresenter from a Provider, acting as the Dagger MembersInjector
 * for that activity; the instance method and the static helper make the same assignment.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JuShiHuiActivity_MembersInjector implements MembersInjector<JuShiHuiActivity> {
    private final Provider<JuShiHuiPresenter> juShiHuiPresenterProvider;

    public JuShiHuiActivity_MembersInjector(Provider<JuShiHuiPresenter> juShiHuiPresenterProvider) {
        assert juShiHuiPresenterProvider != null;
        this.juShiHuiPresenterProvider = juShiHuiPresenterProvider;
    }

    @Override
    public void injectMembers(JuShiHuiActivity instance) {
        // A null activity fails fast with NullPointerException instead of being assigned to.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider.get() is called on each injection, so the provider decides whether the instance
        // is shared.
        instance.juShiHuiPresenter = juShiHuiPresenterProvider.get();
    }

    public static MembersInjector<JuShiHuiActivity> create(
            Provider<JuShiHuiPresenter> juShiHuiPresenterProvider) {
        return new JuShiHuiActivity_MembersInjector(juShiHuiPresenterProvider);
    }

    public static void injectJuShiHuiPresenter(
            JuShiHuiActivity instance, Provider<JuShiHuiPresenter> juShiHuiPresenterProvider) {
        instance.juShiHuiPresenter = juShiHuiPresenterProvider.get();
    }
}
