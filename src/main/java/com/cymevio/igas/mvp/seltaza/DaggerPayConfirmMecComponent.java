/*
 * Builds and holds the object graph that fills in the presenters of PayConfirmMecActivity. The
 * Builder collects two presenter modules and a RepositoriesComponent, and build() refuses to
 * continue until all three are set. The private constructor runs initialize() once, which chains
 * providers together: repository providers feed both presenter factories, and those factories feed
 * the activity's members injector. inject() is the only public entry after building, and it hands
 * the activity to that injector, which sets both presenter fields from their providers.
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

public final class DaggerPayConfirmMecComponent implements PayConfirmMecComponent {
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<PayConfirmMecPresenter.View> getViewProvider;

  private Provider<PayConfirmMecPresenter> payConfirmMecPresenterProvider;

  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private Provider<PaySuccessPresenter.View> getViewProvider2;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private MembersInjector<PayConfirmMecActivity> payConfirmMecActivityMembersInjector;

  private DaggerPayConfirmMecComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider field is read when a later factory is created, so moving a
   * later assignment above an earlier one would pass null into that factory.
   */
  private void initialize(final Builder builder) {
    // The anonymous factory copies builder.repositoriesComponent into its own final field when it
    // is created, and each get() call goes back to that component, throwing if it returns null.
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

    // Supplies whatever View the PayConfirmMecPresenterModule returns from getView, so the confirm
    // presenter talks to the view set on the builder.
    this.getViewProvider =
        PayConfirmMecPresenterModule_GetViewFactory.create(builder.payConfirmMecPresenterModule);

    // A no-op members injector is passed because nothing is injected into PayConfirmMecPresenter
    // after construction; the providers follow the factory's parameter order: user, meter,
    // transaction, then view.
    this.payConfirmMecPresenterProvider =
        PayConfirmMecPresenter_Factory.create(
            MembersInjectors.<PayConfirmMecPresenter>noOp(),
            getUserRepositoryProvider,
            getMeterRepositoryProvider,
            getTransactionRepositoryProvider,
            getViewProvider);

    // Unlike the confirm presenter, PaySuccessPresenter gets a real members injector, which runs
    // after its factory constructs it.
    this.paySuccessPresenterMembersInjector =
        PaySuccessPresenter_MembersInjector.create();

    // The suffix 2 keeps this view provider apart from the PayConfirmMecPresenter one, since both
    // come from getView methods.
    this.getViewProvider2 =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

    // Argument order here is view, transaction repository, then user repository, which differs
    // from the confirm presenter factory above.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            getViewProvider2,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    // Created last because it needs both presenter providers, which must already be assigned.
    this.payConfirmMecActivityMembersInjector =
        PayConfirmMecActivity_MembersInjector.create(
            payConfirmMecPresenterProvider, paySuccessPresenterProvider);
  }

  /**
   * Must run before the activity touches either presenter field, since those fields are empty
   * until the injector sets them.
   */
  @Override
  public void inject(PayConfirmMecActivity activity) {
    payConfirmMecActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PayConfirmMecPresenterModule payConfirmMecPresenterModule;

    private PaySuccessPresenterModule paySuccessPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * Checks run in a fixed order, so when several parts are missing, only the presenter module
     * listed first is named in the exception.
     */
    public PayConfirmMecComponent build() {
      if (payConfirmMecPresenterModule == null) {
        throw new IllegalStateException(
            PayConfirmMecPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(
            PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayConfirmMecComponent(this);
    }

    /**
     * Null is rejected at the setter rather than at build(), and returning this lets the calls be
     * chained.
     */
    public Builder payConfirmMecPresenterModule(
        PayConfirmMecPresenterModule payConfirmMecPresenterModule) {
      this.payConfirmMecPresenterModule = Preconditions.checkNotNull(payConfirmMecPresenterModule);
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
