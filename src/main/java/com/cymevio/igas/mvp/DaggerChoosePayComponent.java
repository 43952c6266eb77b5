/*
 * Wires the choose-pay screen, which gets two presenters. build() checks that both presenter
 * modules and a RepositoriesComponent were supplied, then initialize() builds providers for the
 * user and transaction repositories and for each presenter's view. The user repository provider
 * feeds both presenter factories, and the finished presenter providers are passed together to the
 * activity injector that inject() uses.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChoosePayComponent implements ChoosePayComponent {
  /**
   * Shared by the ChoosePayPresenter and PaySuccessPresenter factories, so both resolve their user
   * repository through this one provider object.
   */
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<ChoosePayPresenter.View> getViewProvider;

  private Provider<ChoosePayPresenter> choosePayPresenterProvider;

  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private Provider<PaySuccessPresenter.View> paySuccessPresenterViewProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private MembersInjector<ChoosePayActivity> choosePayActivityMembersInjector;

  /**
   * Called only from Builder.build(), after all three parts were confirmed non-null; the assert
   * adds a check only with assertions enabled.
   */
  private DaggerChoosePayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Captures builder.repositoriesComponent at initialize time and calls getUserRepository() on
    // every get(), throwing NullPointerException with the message below if it returns null.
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

    this.getViewProvider =
        ChoosePayPresenterModule_GetViewFactory.create(builder.choosePayPresenterModule);

    // Needs getUserRepositoryProvider and getViewProvider to be assigned already; reordering these
    // steps would pass null into the factory.
    this.choosePayPresenterProvider =
        ChoosePayPresenter_Factory.create(
            MembersInjectors.<ChoosePayPresenter>noOp(), getUserRepositoryProvider, getViewProvider);

    // Created without arguments and handed to the PaySuccessPresenter factory, unlike the noOp
    // injector given to ChoosePayPresenter above.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();

    this.paySuccessPresenterViewProvider =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

    // Placed before the PaySuccessPresenter factory that reads it.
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

    // Argument order is injector, view, transaction repository, user repository, which differs
    // from the ChoosePayPresenter factory and must match what PaySuccessPresenter_Factory.create
    // expects.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            paySuccessPresenterViewProvider,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    // The choose-pay presenter provider goes first, then the pay-success one.
    this.choosePayActivityMembersInjector =
        ChoosePayActivity_MembersInjector.create(
            choosePayPresenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void inject(ChoosePayActivity activity) {
    choosePayActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChoosePayPresenterModule choosePayPresenterModule;

    private PaySuccessPresenterModule paySuccessPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The first missing part wins: with only repositoriesComponent set, the message names
     * ChoosePayPresenterModule, and PaySuccessPresenterModule is not reported until that is fixed.
     */
    public ChoosePayComponent build() {
      if (choosePayPresenterModule == null) {
        throw new IllegalStateException(
            ChoosePayPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(
            PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChoosePayComponent(this);
    }

    public Builder choosePayPresenterModule(ChoosePayPresenterModule choosePayPresenterModule) {
      // Rejects null at once with NullPointerException; a later call overwrites the earlier value.
      this.choosePayPresenterModule = Preconditions.checkNotNull(choosePayPresenterModule);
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
