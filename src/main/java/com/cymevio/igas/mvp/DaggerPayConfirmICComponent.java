/*
 * Builds two presenters for a PayConfirmICActivity. A PayConfirmICPresenter gets user, transaction
 * and meter repositories plus its view. A PaySuccessPresenter reuses the same transaction and user
 * providers with its own view. Builder.build requires both presenter modules and a
 * RepositoriesComponent. The constructor then runs initialize, which creates the repository
 * providers first, then each presenter factory, and last the activity's members injector. inject
 * delegates every call to that one injector.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayConfirmICComponent implements PayConfirmICComponent {
  /**
   * Shared by both presenter factories, as is the transaction provider below. Each of them calls
   * the RepositoriesComponent on every get() call.
   */
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<PayConfirmICPresenter.View> getPayConfirmICViewProvider;

  private Provider<PayConfirmICPresenter> payConfirmICPresenterProvider;

  /**
   * Only the pay-success presenter gets a real members injector. The IC presenter's factory
   * receives a no-op one.
   */
  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private Provider<PaySuccessPresenter.View> getPaySuccessViewProvider;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private MembersInjector<PayConfirmICActivity> payConfirmICActivityMembersInjector;

  private DaggerPayConfirmICComponent(Builder builder) {
    // Evaluated only when assertions are enabled. build() is where missing inputs are actually
    // rejected.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // All three repository providers are created before either presenter factory, because both
    // factories read these fields and would otherwise get null.
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // Captures the component reference when this factory is created, so later builder calls
          // do not affect it.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // A null from the component becomes a NullPointerException with this message rather
            // than reaching a presenter.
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

    this.getPayConfirmICViewProvider =
        PayConfirmICPresenterModule_GetViewFactory.create(builder.payConfirmICPresenterModule);

    // Argument order differs from the recharge and IOT presenters: the three repositories come
    // first and the view comes last.
    this.payConfirmICPresenterProvider =
        PayConfirmICPresenter_Factory.create(
            MembersInjectors.<PayConfirmICPresenter>noOp(),
            getUserRepositoryProvider,
            getTransactionRepositoryProvider,
            getMeterRepositoryProvider,
            getPayConfirmICViewProvider);

    // The order within this group does not depend on the IC presenter above. It only has to come
    // before PaySuccessPresenter_Factory.create reads these fields.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();

    this.getPaySuccessViewProvider =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

    // The transaction and user providers are the same objects handed to the IC presenter factory,
    // so both presenters draw from one provider each.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            getPaySuccessViewProvider,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    // The activity receives only the two presenter providers. Everything else reaches it through
    // them.
    this.payConfirmICActivityMembersInjector =
        PayConfirmICActivity_MembersInjector.create(
            payConfirmICPresenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void inject(PayConfirmICActivity payConfirmICActivity) {
    payConfirmICActivityMembersInjector.injectMembers(payConfirmICActivity);
  }

  public static final class Builder {
    /**
     * All three fields must be set before build() succeeds. The setters reject null immediately.
     */
    private PayConfirmICPresenterModule payConfirmICPresenterModule;

    private PaySuccessPresenterModule paySuccessPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public PayConfirmICComponent build() {
      // The checks run in this order. For example, a builder with only repositoriesComponent set
      // fails naming PayConfirmICPresenterModule, even though the pay-success module is missing
      // too.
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

    public Builder payConfirmICPresenterModule(
        PayConfirmICPresenterModule payConfirmICPresenterModule) {
      // A second call replaces the earlier module. Only the value held when build() runs is used.
      this.payConfirmICPresenterModule = Preconditions.checkNotNull(payConfirmICPresenterModule);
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
