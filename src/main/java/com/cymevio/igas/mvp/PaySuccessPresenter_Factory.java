/*
 * Builds PaySuccessPresenter on demand. get takes the view, transaction repository and user
 * repository from their providers, constructs the presenter, and then runs the members injector on
 * it before returning it. create is the static entry point that wires these four dependencies.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class PaySuccessPresenter_Factory implements Factory<PaySuccessPresenter> {
  // Applied after construction, so the presenter's @Inject method setupListeners runs only once
  // its view field is set.
  private final MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private final Provider<PaySuccessPresenter.View> viewProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PaySuccessPresenter_Factory(
      MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector,
      Provider<PaySuccessPresenter.View> viewProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // inside get.
    assert paySuccessPresenterMembersInjector != null;
    this.paySuccessPresenterMembersInjector = paySuccessPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PaySuccessPresenter get() {
    // The arguments follow the constructor's order (view, transaction repository, user
    // repository), so a change to that signature must be mirrored here.
    return MembersInjectors.injectMembers(
        paySuccessPresenterMembersInjector,
        new PaySuccessPresenter(
            viewProvider.get(), transactionRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<PaySuccessPresenter> create(
      MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector,
      Provider<PaySuccessPresenter.View> viewProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PaySuccessPresenter_Factory(
        paySuccessPresenterMembersInjector,
        viewProvider,
        transactionRepositoryProvider,
        userRepositoryProvider);
  }
}
