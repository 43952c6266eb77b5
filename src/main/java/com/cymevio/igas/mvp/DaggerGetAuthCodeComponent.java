/*
 * Wires a GetAuthCodeActivity with two presenters through Dagger. Builder takes a
 * RepositoriesComponent, a GetAuthCodePresenterModule and a PaySuccessPresenterModule, and build()
 * rejects any of them that is missing. initialize() turns these into providers, and both presenter
 * factories share the same user and transaction repository providers. The activity's members
 * injector receives both presenter providers together, and inject() reuses it on every call.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetAuthCodeComponent implements GetAuthCodeComponent {
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<GetAuthCodePresenter.View> getViewProvider;

  private Provider<GetAuthCodePresenter> getAuthCodePresenterProvider;

  private Provider<PaySuccessPresenter.View> getViewProvider2;

  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private MembersInjector<GetAuthCodeActivity> getAuthCodeActivityMembersInjector;

  private DaggerGetAuthCodeComponent(Builder builder) {
    // Checked only with assertions enabled; build() passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // The builder's repositories are copied when this factory is created, so changing the
          // builder afterwards leaves this component unchanged.
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // No caching: each get() calls RepositoriesComponent again, and a null result throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCommonRepositoryProvider =
        new Factory<CommonRepository>() {
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public CommonRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getCommonRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This one provider instance is passed to both presenter factories below, as is the user
    // repository provider.
    this.getTransactionRepositoryProvider =
        new Factory<TransactionRepository>() {
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public TransactionRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getTransactionRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getViewProvider = GetAuthCodePresenterModule_GetViewFactory.create(builder.getAuthCodePresenterModule);
    // The argument order is user, common, transaction, view. It differs from the
    // PaySuccessPresenter factory, so do not copy one order to the other.
    this.getAuthCodePresenterProvider =
        GetAuthCodePresenter_Factory.create(
            MembersInjectors.<GetAuthCodePresenter>noOp(),
            getUserRepositoryProvider,
            getCommonRepositoryProvider,
            getTransactionRepositoryProvider,
            getViewProvider);
    // Unlike GetAuthCodePresenter, which gets noOp(), PaySuccessPresenter is given its own members
    // injector.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();
    // A second view provider, taken from the separate PaySuccessPresenterModule.
    this.getViewProvider2 = PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);
    // The arguments here are view, transaction, user. The repository providers must already be
    // assigned above.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            getViewProvider2,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);
    // Built last because it needs both presenter providers. Moving it earlier would capture nulls.
    this.getAuthCodeActivityMembersInjector =
        GetAuthCodeActivity_MembersInjector.create(getAuthCodePresenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void inject(GetAuthCodeActivity activity) {
    getAuthCodeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RepositoriesComponent repositoriesComponent;

    private PaySuccessPresenterModule paySuccessPresenterModule;

    private GetAuthCodePresenterModule getAuthCodePresenterModule;

    private Builder() {
    }

    public GetAuthCodeComponent build() {
      // The checks run in order: GetAuthCodePresenterModule, then PaySuccessPresenterModule, then
      // RepositoriesComponent. Only the first one missing is reported.
      if (getAuthCodePresenterModule == null) {
        throw new IllegalStateException(GetAuthCodePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetAuthCodeComponent(this);
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }

    public Builder paySuccessPresenterModule(PaySuccessPresenterModule paySuccessPresenterModule) {
      // A null argument fails here with NullPointerException, not later in build().
      this.paySuccessPresenterModule = Preconditions.checkNotNull(paySuccessPresenterModule);
      return this;
    }

    public Builder getAuthCodePresenterModule(GetAuthCodePresenterModule getAuthCodePresenterModule) {
      this.getAuthCodePresenterModule = Preconditions.checkNotNull(getAuthCodePresenterModule);
      return this;
    }
  }
}
