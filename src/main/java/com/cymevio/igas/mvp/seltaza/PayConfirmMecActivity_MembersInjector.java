/*
 * Dagger members injector for PayConfirmMecActivity. Each injectMembers call takes a value from
 * each of the two providers and writes it into the activity's public presenter fields. A null
 * activity throws NullPointerException, and the provider null checks only run when Java assertions
 * are enabled.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.mvp.PaySuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayConfirmMecActivity_MembersInjector implements MembersInjector<PayConfirmMecActivity> {
    private final Provider<PayConfirmMecPresenter> payConfirmMecPresenterProvider;
    private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;

    public PayConfirmMecActivity_MembersInjector(
            Provider<PayConfirmMecPresenter> payConfirmMecPresenterProvider,
            Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
        assert payConfirmMecPresenterProvider != null;
        this.payConfirmMecPresenterProvider = payConfirmMecPresenterProvider;
        assert paySuccessPresenterProvider != null;
        this.paySuccessPresenterProvider = paySuccessPresenterProvider;
    }

    public static MembersInjector<PayConfirmMecActivity> create(
            Provider<PayConfirmMecPresenter> payConfirmMecPresenterProvider,
            Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
        return new PayConfirmMecActivity_MembersInjector(
                payConfirmMecPresenterProvider, paySuccessPresenterProvider);
    }

    @Override
    public void injectMembers(PayConfirmMecActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.payConfirmMecPresenter = payConfirmMecPresenterProvider.get();
        instance.paySuccessPresenter = paySuccessPresenterProvider.get();
    }
}
