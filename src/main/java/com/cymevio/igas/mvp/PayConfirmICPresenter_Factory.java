/*
 * Builds PayConfirmICPresenter instances for Dagger. get() draws the user, transaction and meter
 * repositories and the view from their providers, and constructs the presenter with them in that
 * order. It then runs the members injector over the presenter before returning it. The static
 * create method is how a component obtains this factory, and the constructor merely stores the
 * providers, so nothing is resolved until get() is called.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayConfirmICPresenter_Factory implements Factory<PayConfirmICPresenter> {
  private final MembersInjector<PayConfirmICPresenter> payConfirmICPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<MeterRepository> meterRepositoryProvider;

  private final Provider<PayConfirmICPresenter.View> viewProvider;

  public PayConfirmICPresenter_Factory(
      MembersInjector<PayConfirmICPresenter> payConfirmICPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<PayConfirmICPresenter.View> viewProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails later inside
    // get().
    assert payConfirmICPresenterMembersInjector != null;
    this.payConfirmICPresenterMembersInjector = payConfirmICPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PayConfirmICPresenter get() {
    // Each call builds a new presenter; whether the repositories are shared across calls depends
    // on how the component scopes their providers.
    return MembersInjectors.injectMembers(
        payConfirmICPresenterMembersInjector,
        new PayConfirmICPresenter(
            userRepositoryProvider.get(),
            transactionRepositoryProvider.get(),
            meterRepositoryProvider.get(),
            viewProvider.get()));
  }

  public static Factory<PayConfirmICPresenter> create(
      MembersInjector<PayConfirmICPresenter> payConfirmICPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<PayConfirmICPresenter.View> viewProvider) {
    return new PayConfirmICPresenter_Factory(
        payConfirmICPresenterMembersInjector,
        userRepositoryProvider,
        transactionRepositoryProvider,
        meterRepositoryProvider,
        viewProvider);
  }
}
