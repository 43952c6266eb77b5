/*
 * Builds the objects a MobileRechargeActivity needs: a PaySuccessPresenter and a
 * MobileRechargePresenter, made from two presenter modules and a RepositoriesComponent given to
 * the nested Builder. Builder.build checks that all three inputs are set and then calls the
 * private constructor. The constructor runs initialize, which creates a chain of providers in
 * dependency order. The chain ends in a single members injector for the activity. The
 * user-repository provider is shared by both presenter factories, and inject simply hands the
 * activity to that injector.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MobileChargeRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMobileRechargeComponent implements MobileRechargeComponent {
  /**
   * Each repository provider asks the RepositoriesComponent again on every get() call. None of
   * them keeps the result.
   */
  private Provider<RedPacketRepository> getRedPacketRepositoryProvider;

  private Provider<MobileChargeRepository> getMobileChargeRepositoryProvider;

  private Provider<PaySuccessPresenter.View> getPaySuccessViewProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  /**
   * The pay-success presenter's factory gets this injector. The recharge presenter's factory gets
   * a no-op one instead.
   */
  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private Provider<MobileRechargePresenter.View> getMobileRechargeViewProvider;

  private Provider<MobileRechargePresenter> mobileRechargePresenterProvider;

  private MembersInjector<MobileRechargeActivity> mobileRechargeActivityMembersInjector;

  private DaggerMobileRechargeComponent(Builder builder) {
    // This check runs only when the JVM has assertions enabled. The missing-input checks in
    // build() run regardless.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each assignment in initialize reads fields set earlier in the same method. Moving a line
    // above one it depends on would pass a still-null field into a factory.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();

    this.getPaySuccessViewProvider =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

    this.getTransactionRepositoryProvider =
        new Factory<TransactionRepository>() {
          // The component reference is copied when the anonymous factory is created. Calling the
          // builder's setter again later does not change what this provider reads.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public TransactionRepository get() {
            // A null returned by the RepositoriesComponent becomes a NullPointerException with
            // this message here, so it never reaches a presenter.
            return Preconditions.checkNotNull(
                repositoriesComponent.getTransactionRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view comes from the pay-success module, and the transaction and user repositories come
    // from the providers just built above.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            getPaySuccessViewProvider,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    this.getMobileRechargeViewProvider =
        MobileRechargePresenterModule_GetViewFactory.create(
            builder.mobileRechargePresenterModule);

    this.getRedPacketRepositoryProvider =
        new Factory<RedPacketRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public RedPacketRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getRedPacketRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getMobileChargeRepositoryProvider =
        new Factory<MobileChargeRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public MobileChargeRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getMobileChargeRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // With noOp() no members are filled after construction, so this presenter receives only the
    // view and the three repository providers. The user provider is the same object that
    // PaySuccessPresenter_Factory received.
    this.mobileRechargePresenterProvider =
        MobileRechargePresenter_Factory.create(
            MembersInjectors.<MobileRechargePresenter>noOp(),
            getMobileRechargeViewProvider,
            getUserRepositoryProvider,
            getRedPacketRepositoryProvider,
            getMobileChargeRepositoryProvider);

    // The activity is given only the two presenter providers. The view and repository providers
    // reach it indirectly through them.
    this.mobileRechargeActivityMembersInjector =
        MobileRechargeActivity_MembersInjector.create(
            paySuccessPresenterProvider, mobileRechargePresenterProvider);
  }

  @Override
  public void inject(MobileRechargeActivity mobileRechargeActivity) {
    mobileRechargeActivityMembersInjector.injectMembers(mobileRechargeActivity);
  }

  /**
   * Each setter rejects null immediately, and build() rejects any input that was never set. A
   * built component therefore always has all three.
   */
  public static final class Builder {
    private PaySuccessPresenterModule paySuccessPresenterModule;

    private MobileRechargePresenterModule mobileRechargePresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The checks run in this order, so when inputs are missing the first one named wins. For
     * example, setting only repositoriesComponent fails with a message naming
     * PaySuccessPresenterModule, not MobileRechargePresenterModule.
     */
    public MobileRechargeComponent build() {
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(
            PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (mobileRechargePresenterModule == null) {
        throw new IllegalStateException(
            MobileRechargePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMobileRechargeComponent(this);
    }

    /**
     * Calling a setter twice replaces the earlier value. Only the value held when build() runs is
     * used.
     */
    public Builder paySuccessPresenterModule(PaySuccessPresenterModule paySuccessPresenterModule) {
      this.paySuccessPresenterModule = Preconditions.checkNotNull(paySuccessPresenterModule);
      return this;
    }

    public Builder mobileRechargePresenterModule(
        MobileRechargePresenterModule mobileRechargePresenterModule) {
      this.mobileRechargePresenterModule = Preconditions.checkNotNull(mobileRechargePresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
