/*
 * Dagger factory that builds a PayConfirmICPresenter. Each get() takes one value from each of the
 * four providers and passes them to the constructor. It then hands the new presenter to the
 * members injector, so any field injection runs after construction. The static create method only
 * wraps the constructor. No instance is cached, so every get() returns a new presenter.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayConfirmICPresenter_Factory implements Factory<PayConfirmICPresenter> {
  /**
   * Applied to each new presenter after construction, for any members to be set by injection
   * rather than through the constructor.
   */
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
    // The asserts run only when assertions are enabled; otherwise a null provider fails only when
    // get() first uses it.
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
    // The arguments are evaluated in the constructor's parameter order, so the view is requested
    // last, after the three repositories.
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
