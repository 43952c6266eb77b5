/*
 * Fills ChoosePayForHistoryActivity's two @Inject presenter fields when
 * ChoosePayForHistoryComponent injects it. The pay-success presenter is set before the history
 * presenter, and each value comes from a fresh provider call.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePayForHistoryActivity_MembersInjector
		implements MembersInjector<ChoosePayForHistoryActivity> {
	private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;
	private final Provider<ChoosePayForHistoryPresenter> choosePayForHistoryPresenterProvider;

	public ChoosePayForHistoryActivity_MembersInjector(
			Provider<PaySuccessPresenter> paySuccessPresenterProvider,
			Provider<ChoosePayForHistoryPresenter> choosePayForHistoryPresenterProvider) {
		// Checked only when assertions are enabled; a null provider otherwise fails on its first
		// get().
		assert paySuccessPresenterProvider != null;
		this.paySuccessPresenterProvider = paySuccessPresenterProvider;
		assert choosePayForHistoryPresenterProvider != null;
		this.choosePayForHistoryPresenterProvider = choosePayForHistoryPresenterProvider;
	}

	@Override
	public void injectMembers(ChoosePayForHistoryActivity instance) {
		// Rejects a null target up front with a descriptive NullPointerException.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.paySuccessPresenter = paySuccessPresenterProvider.get();
		instance.choosePayForHistoryPresenter = choosePayForHistoryPresenterProvider.get();
	}

	/**
	 * Static factory for the component; it only forwards both providers to the constructor.
	 */
	public static MembersInjector<ChoosePayForHistoryActivity> create(
			Provider<PaySuccessPresenter> paySuccessPresenterProvider,
			Provider<ChoosePayForHistoryPresenter> choosePayForHistoryPresenterProvider) {
		return new ChoosePayForHistoryActivity_MembersInjector(
				paySuccessPresenterProvider, choosePayForHistoryPresenterProvider);
	}
}
