/*
 * Creates MobileRechargePresenter instances for Dagger. get() asks the view provider and the user,
 * red packet and mobile charge repository providers for one value each. It calls the four-argument
 * constructor in that order, then applies the members injector and returns the same instance. The
 * static create bundles these five dependencies.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MobileChargeRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MobileRechargePresenter_Factory implements Factory<MobileRechargePresenter> {
  /**
   * Applied to each new presenter after its constructor returns, for any field injection the class
   * needs.
   */
  private final MembersInjector<MobileRechargePresenter> mobileRechargePresenterMembersInjector;

  private final Provider<MobileRechargePresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RedPacketRepository> redPacketRepositoryProvider;

  private final Provider<MobileChargeRepository> mobileChargeRepositoryProvider;

  public MobileRechargePresenter_Factory(
      MembersInjector<MobileRechargePresenter> mobileRechargePresenterMembersInjector,
      Provider<MobileRechargePresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<MobileChargeRepository> mobileChargeRepositoryProvider) {
    // These null checks run only with assertions enabled; otherwise a null dependency is stored
    // and surfaces at the first get().
    assert mobileRechargePresenterMembersInjector != null;
    this.mobileRechargePresenterMembersInjector = mobileRechargePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert redPacketRepositoryProvider != null;
    this.redPacketRepositoryProvider = redPacketRepositoryProvider;
    assert mobileChargeRepositoryProvider != null;
    this.mobileChargeRepositoryProvider = mobileChargeRepositoryProvider;
  }

  @Override
  public MobileRechargePresenter get() {
    // The providers are queried in constructor parameter order (view, user, red packet, mobile
    // charge), so that is also the order in which their values are produced. Each call builds a
    // separate presenter.
    return MembersInjectors.injectMembers(
        mobileRechargePresenterMembersInjector,
        new MobileRechargePresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            redPacketRepositoryProvider.get(),
            mobileChargeRepositoryProvider.get()));
  }

  /**
   * Takes the same five dependencies as the constructor and returns them wrapped as a Factory.
   */
  public static Factory<MobileRechargePresenter> create(
      MembersInjector<MobileRechargePresenter> mobileRechargePresenterMembersInjector,
      Provider<MobileRechargePresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RedPacketRepository> redPacketRepositoryProvider,
      Provider<MobileChargeRepository> mobileChargeRepositoryProvider) {
    return new MobileRechargePresenter_Factory(
        mobileRechargePresenterMembersInjector,
        viewProvider,
        userRepositoryProvider,
        redPacketRepositoryProvider,
        mobileChargeRepositoryProvider);
  }
}
