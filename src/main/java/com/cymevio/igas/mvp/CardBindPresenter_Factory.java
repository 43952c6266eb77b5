/*
 * Dagger factory that builds a fresh CardBindPresenter on every get call. It takes the repository
 * and the view from their providers, passes them to the @Inject constructor, and then runs the
 * presenter's members injector on the new object. The static create method is the way to build one
 * from the three dependencies.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.TransactionRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardBindPresenter_Factory implements Factory<CardBindPresenter> {
  private final MembersInjector<CardBindPresenter> cardBindPresenterMembersInjector;
  private final Provider<TransactionRepository> transactionRepositoryProvider;
  private final Provider<CardBindPresenter.View> viewProvider;

  public CardBindPresenter_Factory(
      MembersInjector<CardBindPresenter> cardBindPresenterMembersInjector,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CardBindPresenter.View> viewProvider) {
    // The asserts only check when Java assertions are enabled; with them off, a null dependency
    // surfaces later when get runs.
    assert cardBindPresenterMembersInjector != null;
    this.cardBindPresenterMembersInjector = cardBindPresenterMembersInjector;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CardBindPresenter get() {
    // Constructor injection happens first and member injection second, on the finished object; get
    // returns whatever injectMembers returns.
    return MembersInjectors.injectMembers(
        cardBindPresenterMembersInjector,
        new CardBindPresenter(transactionRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<CardBindPresenter> create(
      MembersInjector<CardBindPresenter> cardBindPresenterMembersInjector,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CardBindPresenter.View> viewProvider) {
    return new CardBindPresenter_Factory(
        cardBindPresenterMembersInjector, transactionRepositoryProvider, viewProvider);
  }
}
