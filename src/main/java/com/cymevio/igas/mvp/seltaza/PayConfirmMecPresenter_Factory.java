/*
 * Dagger factory for PayConfirmMecPresenter: each get call takes a value from every provider,
 * passes them to the constructor in the order user, meter and transaction repository, then View,
 * and runs the members injector on the new instance. The constructor and create only store their
 * arguments. The asserts reject null arguments only when assertions are enabled at run time.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayConfirmMecPresenter_Factory implements Factory<PayConfirmMecPresenter> {
  /**
   * Applies any field or method injection to the presenter after it is built;
   * MembersInjectors.injectMembers runs it in get.
   */
  private final MembersInjector<PayConfirmMecPresenter> payConfirmMecPresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MeterRepository> meterRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * Supplies the View given as the last constructor argument.
   */
  private final Provider<PayConfirmMecPresenter.View> viewProvider;

  public PayConfirmMecPresenter_Factory(
      MembersInjector<PayConfirmMecPresenter> payConfirmMecPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<PayConfirmMecPresenter.View> viewProvider) {
    assert payConfirmMecPresenterMembersInjector != null;
    this.payConfirmMecPresenterMembersInjector = payConfirmMecPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Constructs first and injects members afterwards, so fields set by member injection are still
   * unset while the constructor runs.
   */
  @Override
  public PayConfirmMecPresenter get() {
    return MembersInjectors.injectMembers(
        payConfirmMecPresenterMembersInjector,
        new PayConfirmMecPresenter(
            userRepositoryProvider.get(),
            meterRepositoryProvider.get(),
            transactionRepositoryProvider.get(),
            viewProvider.get()));
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same five
   * arguments.
   */
  public static Factory<PayConfirmMecPresenter> create(
      MembersInjector<PayConfirmMecPresenter> payConfirmMecPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<PayConfirmMecPresenter.View> viewProvider) {
    return new PayConfirmMecPresenter_Factory(
        payConfirmMecPresenterMembersInjector,
        userRepositoryProvider,
        meterRepositoryProvider,
        transactionRepositoryProvider,
        viewProvider);
  }
}
