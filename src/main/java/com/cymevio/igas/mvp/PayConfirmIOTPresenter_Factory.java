/*
 * Builds PayConfirmIOTPresenter on demand. get draws the view and four repositories from their
 * providers, calls the @Inject constructor, and then runs the members injector on the new instance
 * before returning it. create is the static entry point that wires all six dependencies into a
 * factory.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class PayConfirmIOTPresenter_Factory implements Factory<PayConfirmIOTPresenter> {
  // Runs after construction, so any member injection works on a presenter whose constructor fields
  // are already set.
  private final MembersInjector<PayConfirmIOTPresenter> payConfirmIOTPresenterMembersInjector;

  // Providers are stored rather than their values, so each get call asks every provider again.
  private final Provider<PayConfirmIOTPresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<RedPacketRepository> redPacketRepositoryProvider;

  private final Provider<MeterRepository> meterRepositoryProvider;

  public PayConfirmIOTPresenter_Factory(
      MembersInjector<PayConfirmIOTPresenter> payConfirmIOTPresenterMembersInjector,
      Provider<PayConfirmIOTPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider surfaces
    // later, as a NullPointerException inside get.
    assert payConfirmIOTPresenterMembersInjector != null;
    this.payConfirmIOTPresenterMembersInjector = payConfirmIOTPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert transactionRepositoryProvider != null;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    assert redPacketRepositoryProvider != null;
    this.redPacketRepositoryProvider = redPacketRepositoryProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
  }

  @Override
  public PayConfirmIOTPresenter get() {
    // The provider calls follow the constructor's parameter order (view, user, transaction, red
    // packet, meter), so any change to that signature must be mirrored here.
    return MembersInjectors.injectMembers(
        payConfirmIOTPresenterMembersInjector,
        new PayConfirmIOTPresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            transactionRepositoryProvider.get(),
            redPacketRepositoryProvider.get(),
            meterRepositoryProvider.get()));
  }

  // Static entry point that takes the same six arguments as the constructor, in the same order.
  public static Factory<PayConfirmIOTPresenter> create(
      MembersInjector<PayConfirmIOTPresenter> payConfirmIOTPresenterMembersInjector,
      Provider<PayConfirmIOTPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider) {
    return new PayConfirmIOTPresenter_Factory(
        payConfirmIOTPresenterMembersInjector,
        viewProvider,
        userRepositoryProvider,
        transactionRepositoryProvider,
        redPacketRepositoryProvider,
        meterRepositoryProvider);
  }
}
