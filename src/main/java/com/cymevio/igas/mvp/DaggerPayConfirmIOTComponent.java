/*
 * Builds two presenters for a PayConfirmIOTActivity. A PayConfirmIOTPresenter gets its view plus
 * user, transaction, red-packet and meter repositories. A PaySuccessPresenter reuses the same
 * transaction and user providers with its own view. Builder.build requires both presenter modules
 * and a RepositoriesComponent before calling the constructor. The constructor runs initialize,
 * which creates the view and repository providers, then both presenter factories, and finally the
 * activity's members injector. inject delegates to that injector.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayConfirmIOTComponent implements PayConfirmIOTComponent {
  private Provider<PayConfirmIOTPresenter.View> getPayConfirmIOTViewProvider;

  /**
   * Shared with the pay-success presenter factory, as is the transaction provider. Each get() call
   * queries the RepositoriesComponent again.
   */
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<RedPacketRepository> getRedPacketRepositoryProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<PayConfirmIOTPresenter> payConfirmIOTPresenterProvider;

  /**
   * This real members injector goes only to the pay-success presenter. The IOT presenter's factory
   * receives a no-op injector.
   */
  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private Provider<PaySuccessPresenter.View> getPaySuccessViewProvider;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private MembersInjector<PayConfirmIOTActivity> payConfirmIOTActivityMembersInjector;

  private DaggerPayConfirmIOTComponent(Builder builder) {
    // Active only with assertions enabled. Missing inputs are stopped earlier by build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The view and all four repository providers are set before
    // PayConfirmIOTPresenter_Factory.create reads them. Reordering would hand it null fields.
    this.getPayConfirmIOTViewProvider =
        PayConfirmIOTPresenterModule_GetViewFactory.create(builder.payConfirmIOTPresenterModule);

    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // Captures the component reference at creation time. Later changes to the builder do not
          // change what this provider calls.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // Turns a null result from the component into a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTransactionRepositoryProvider =
        new Factory<TransactionRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public TransactionRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getTransactionRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public MeterRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getMeterRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // With noOp() the presenter has no members filled after construction. It receives the view
    // first, then the user, transaction, red-packet and meter providers in that order.
    this.payConfirmIOTPresenterProvider =
        PayConfirmIOTPresenter_Factory.create(
            MembersInjectors.<PayConfirmIOTPresenter>noOp(),
            getPayConfirmIOTViewProvider,
            getUserRepositoryProvider,
            getTransactionRepositoryProvider,
            getRedPacketRepositoryProvider,
            getMeterRepositoryProvider);

    // Only needs to precede PaySuccessPresenter_Factory.create below, which reads this field
    // together with the pay-success view provider.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();

    this.getPaySuccessViewProvider =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

    // The transaction and user providers passed here are the same objects given to the IOT
    // presenter factory. The red-packet and meter providers are used only by the IOT presenter.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            getPaySuccessViewProvider,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    // The activity injector takes just the two presenter providers. The repository and view
    // providers reach the activity only through them.
    this.payConfirmIOTActivityMembersInjector =
        PayConfirmIOTActivity_MembersInjector.create(
            payConfirmIOTPresenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void inject(PayConfirmIOTActivity payConfirmIOTActivity) {
    payConfirmIOTActivityMembersInjector.injectMembers(payConfirmIOTActivity);
  }

  public static final class Builder {
    /**
     * Build fails unless all three fields are set. Each setter rejects null as soon as it is
     * called.
     */
    private PayConfirmIOTPresenterModule payConfirmIOTPresenterModule;

    private PaySuccessPresenterModule paySuccessPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public PayConfirmIOTComponent build() {
      // The checks run in this order. For example, leaving out both presenter modules fails naming
      // PayConfirmIOTPresenterModule, and the pay-success module is never reported in that case.
      if (payConfirmIOTPresenterModule == null) {
        throw new IllegalStateException(
            PayConfirmIOTPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(
            PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayConfirmIOTComponent(this);
    }

    public Builder payConfirmIOTPresenterModule(
        PayConfirmIOTPresenterModule payConfirmIOTPresenterModule) {
      // Calling this again overwrites the previous module. build() uses whatever value is present
      // at that moment.
      this.payConfirmIOTPresenterModule = Preconditions.checkNotNull(payConfirmIOTPresenterModule);
      return this;
    }

    public Builder paySuccessPresenterModule(PaySuccessPresenterModule paySuccessPresenterModule) {
      this.paySuccessPresenterModule = Preconditions.checkNotNull(paySuccessPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
