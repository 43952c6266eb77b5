/*
 * Builds a FillBankCardInfoPresenter on each get by pulling both repositories and the View from
 * their providers, calling the injected constructor, and then running the members injector on the
 * new instance. The static create method only forwards its arguments to the constructor.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FillBankCardInfoPresenter_Factory implements Factory<FillBankCardInfoPresenter> {
  private final MembersInjector<FillBankCardInfoPresenter> fillBankCardInfoPresenterMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<TransactionRepository> transactionRepositoryProvider;
  private final Provider<FillBankCardInfoPresenter.View> viewProvider;

  /**
   * The asserts only run when assertions are enabled; otherwise a null argument is stored and only
   * fails later, when get uses it.
   */
  public FillBankCardInfoPresenter_Factory(MembersInjector<FillBankCardInfoPresenter> fillBankCardInfoPresenterMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<TransactionRepository> transactionRepositoryProvider, Provider<FillBankCardInfoPresenter.View> viewProvider) {  
    assert fillBankCardInfoPresenterMembersInjector != null;
    this.fillBankCardInfoPresenterMembersInjector = fillBankCardInfoPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public FillBankCardInfoPresenter get() {  
    // A new presenter is created per call, and the constructor receives the providers' values in
    // the order user repository, transaction repository, view.
    return MembersInjectors.injectMembers(fillBankCardInfoPresenterMembersInjector, new FillBankCardInfoPresenter(userRepositoryProvider.get(), transactionRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<FillBankCardInfoPresenter> create(MembersInjector<FillBankCardInfoPresenter> fillBankCardInfoPresenterMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<TransactionRepository> transactionRepositoryProvider, Provider<FillBankCardInfoPresenter.View> viewProvider) {  
    return new FillBankCardInfoPresenter_Factory(fillBankCardInfoPresenterMembersInjector, userRepositoryProvider, transactionRepositoryProvider, viewProvider);
  }
}
