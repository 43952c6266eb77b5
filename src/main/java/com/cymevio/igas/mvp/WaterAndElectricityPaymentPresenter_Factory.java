/*
 * Builds WaterAndElectricityPaymentPresenter for Dagger. get pulls a View and both repositories
 * from their providers, passes them to the presenter's constructor, and then runs the members
 * injector on the new object before returning it. The static create method only forwards its four
 * arguments to the constructor.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.TransactionRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WaterAndElectricityPaymentPresenter_Factory
    implements Factory<WaterAndElectricityPaymentPresenter> {
  private final MembersInjector<WaterAndElectricityPaymentPresenter>
      waterAndElectricityPaymentPresenterMembersInjector;
  private final Provider<WaterAndElectricityPaymentPresenter.View> viewProvider;
  private final Provider<RedPacketRepository> redPacketRepositoryProvider;
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  public WaterAndElectricityPaymentPresenter_Factory(
      MembersInjector<WaterAndElectricityPaymentPresenter>
          waterAndElectricityPaymentPresenterMembersInjector,
      Provider<WaterAndElectricityPaymentPresenter.View> viewProvider,
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and surfaces later in get.
    assert waterAndElectricityPaymentPresenterMembersInjector != null;
    this.waterAndElectricityPaymentPresenterMembersInjector =
        waterAndElectricityPaymentPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert redPacketRepositoryProvider != null;
    this.redPacketRepositoryProvider = redPacketRepositoryProvider;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public WaterAndElectricityPaymentPresenter get() {
    // A new presenter is built on every call, with each provider asked once in the order view, red
    // packet repository, transaction repository. Member injection runs only after the constructor
    // returns, so fields it sets are not yet available inside the constructor.
    return MembersInjectors.injectMembers(
        waterAndElectricityPaymentPresenterMembersInjector,
        new WaterAndElectricityPaymentPresenter(
            viewProvider.get(),
            redPacketRepositoryProvider.get(),
            transactionRepositoryProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor, in the same order, and only wraps them in a
   * new factory.
   */
  public static Factory<WaterAndElectricityPaymentPresenter> create(
      MembersInjector<WaterAndElectricityPaymentPresenter>
          waterAndElectricityPaymentPresenterMembersInjector,
      Provider<WaterAndElectricityPaymentPresenter.View> viewProvider,
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new WaterAndElectricityPaymentPresenter_Factory(
        waterAndElectricityPaymentPresenterMembersInjector,
        viewProvider,
        redPacketRepositoryProvider,
        transactionRepositoryProvider);
  }
}
