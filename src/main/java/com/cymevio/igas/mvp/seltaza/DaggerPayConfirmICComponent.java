/*
 * Builds the objects for PayConfirmICActivity, which receives a PayConfirmICPresenter and a
 * PaySuccessPresenter. The builder requires both presenter modules and a RepositoriesComponent.
 * initialize wraps the component's user, transaction and meter repositories in providers, takes a
 * view provider from each module, builds both presenter factories on them, and passes both into
 * the activity's members injector. Nothing here caches provider results, so each injection asks
 * the modules and the repositories component again.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.mvp.PaySuccessPresenter;
import com.cymevio.igas.mvp.PaySuccessPresenterModule;
import com.cymevio.igas.mvp.PaySuccessPresenterModule_GetViewFactory;
import com.cymevio.igas.mvp.PaySuccessPresenter_Factory;
import com.cymevio.igas.mvp.PaySuccessPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayConfirmICComponent implements PayConfirmICComponent {
  private MembersInjector<PayConfirmICActivity> payConfirmICActivityMembersInjector;
  private Provider<MeterRepository> getMeterRepositoryProvider;
  private Provider<TransactionRepository> getTransactionRepositoryProvider;
  private Provider<UserRepository> getUserRepositoryProvider;
  private Provider<PayConfirmICPresenter.View> getViewProvider;
  /**
   * A second view provider is needed because the success presenter has its own View type, taken
   * from its own module.
   */
  private Provider<PaySuccessPresenter.View> getViewProvider2;
  private Provider<PayConfirmICPresenter> payConfirmICPresenterProvider;
  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;
  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private DaggerPayConfirmICComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each repository provider copies the repositories component from the builder once, and on
    // every get throws NullPointerException if that component returns null.
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTransactionRepositoryProvider =
        new Factory<TransactionRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public TransactionRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getTransactionRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public MeterRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getMeterRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getViewProvider =
        PayConfirmICPresenterModule_GetViewFactory.create(builder.payConfirmICPresenterModule);

    // The confirm presenter gets a no-op members injector; its factory takes the user, transaction
    // and meter repositories and then its view.
    this.payConfirmICPresenterProvider =
        PayConfirmICPresenter_Factory.create(
            MembersInjectors.<PayConfirmICPresenter>noOp(),
            getUserRepositoryProvider,
            getTransactionRepositoryProvider,
            getMeterRepositoryProvider,
            getViewProvider);

    // Unlike the confirm presenter, the success presenter gets a real members injector, which is
    // passed to its factory along with its view and the transaction and user repositories.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();

    this.getViewProvider2 =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

    // These are the same transaction and user provider objects the confirm presenter uses, so both
    // presenters draw on one repositories component.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            getViewProvider2,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    // Assigned last because it needs both presenter providers already built.
    this.payConfirmICActivityMembersInjector =
        PayConfirmICActivity_MembersInjector.create(
            payConfirmICPresenterProvider, paySuccessPresenterProvider);
  }

  /**
   * Each call runs the same injector, which asks both presenter providers anew.
   */
  @Override
  public void inject(PayConfirmICActivity activity) {
    payConfirmICActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PayConfirmICPresenterModule payConfirmICPresenterModule;
    private RepositoriesComponent repositoriesComponent;
    private PaySuccessPresenterModule paySuccessPresenterModule;

    private Builder() {}

    /**
     * All three inputs are required and are checked in the order confirm module, success module,
     * repositories component; the first missing one raises IllegalStateException naming its class.
     */
    public PayConfirmICComponent build() {
      if (payConfirmICPresenterModule == null) {
        throw new IllegalStateException(
            PayConfirmICPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(
            PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayConfirmICComponent(this);
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining; calling one twice
     * keeps the last value.
     */
    public Builder payConfirmICPresenterModule(
        PayConfirmICPresenterModule payConfirmICPresenterModule) {
      this.payConfirmICPresenterModule = Preconditions.checkNotNull(payConfirmICPresenterModule);
      return this;
    }

    public Builder paySuccessPresenterModule(
        PaySuccessPresenterModule paySuccessPresenterModule) {
      this.paySuccessPresenterModule = Preconditions.checkNotNull(paySuccessPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
