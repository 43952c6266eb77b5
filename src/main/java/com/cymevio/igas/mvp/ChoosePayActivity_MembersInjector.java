/*
 * Fills the two @Inject presenter fields of ChoosePayActivity from their providers.
 * ChoosePayComponent's inject call is what invokes it, and after it returns both fields are set.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePayActivity_MembersInjector implements MembersInjector<ChoosePayActivity> {
	private final Provider<ChoosePayPresenter> choosePayPresenterProvider;
	private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;

	public ChoosePayActivity_MembersInjector(Provider<ChoosePayPresenter> choosePayPresenterProvider,
																					 Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
		assert choosePayPresenterProvider != null;
		this.choosePayPresenterProvider = choosePayPresenterProvider;
		assert paySuccessPresenterProvider != null;
		this.paySuccessPresenterProvider = paySuccessPresenterProvider;
	}

	@Override
	public void injectMembers(ChoosePayActivity instance) {
		// An explicit check, so a null target fails with a clear message even when assertions are
		// off.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each call asks the provider again, so the component's scoping decides whether instances
		// are shared.
		instance.choosePayPresenter = choosePayPresenterProvider.get();
		instance.paySuccessPresenter = paySuccessPresenterProvider.get();
	}

	public static MembersInjector<ChoosePayActivity> create(Provider<ChoosePayPresenter> choosePayPresenterProvider,
																													Provider<PaySuccessPresenter> paySuccessPresenterProvider) {
		return new ChoosePayActivity_MembersInjector(choosePayPresenterProvider, paySuccessPresenterProvider);
	}
}
