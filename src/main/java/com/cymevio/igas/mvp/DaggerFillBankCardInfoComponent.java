/*
 * Wires the bank-card-details screen. initialize() builds providers for the user and transaction
 * repositories from the RepositoriesComponent and a view provider from the module. It then feeds
 * all three into the presenter provider that backs the activity injector. build() demands both the
 * module and the RepositoriesComponent, and inject() is what applies the result to the activity.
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

public final class DaggerFillBankCardInfoComponent implements FillBankCardInfoComponent {
  private Provider<UserRepository> getUserRepositoryProvider;

  /**
   * Asks the RepositoriesComponent for the transaction repository on every get(), with no caching
   * here.
   */
  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<FillBankCardInfoPresenter.View> getViewProvider;

  private Provider<FillBankCardInfoPresenter> fillBankCardInfoPresenterProvider;

  private MembersInjector<FillBankCardInfoActivity> fillBankCardInfoActivityMembersInjector;

  /**
   * Called only from Builder.build(), after both parts are confirmed set.
   */
  private DaggerFillBankCardInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The component reference is captured at initialize time; a null from getUserRepository()
    // becomes a NullPointerException with the message below.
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

    // Same pattern as the user provider, using getTransactionRepository().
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

    this.getViewProvider =
        FillBankCardInfoPresenterModule_GetViewFactory.create(
            builder.fillBankCardInfoPresenterModule);

    // Argument order is user, transaction, view; the three providers must be assigned before this
    // line or null would be passed in.
    this.fillBankCardInfoPresenterProvider =
        FillBankCardInfoPresenter_Factory.create(
            MembersInjectors.<FillBankCardInfoPresenter>noOp(),
            getUserRepositoryProvider,
            getTransactionRepositoryProvider,
            getViewProvider);

    // Built last, once the presenter provider exists.
    this.fillBankCardInfoActivityMembersInjector =
        FillBankCardInfoActivity_MembersInjector.create(fillBankCardInfoPresenterProvider);
  }

  @Override
  public void inject(FillBankCardInfoActivity activity) {
    fillBankCardInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FillBankCardInfoPresenterModule fillBankCardInfoPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The module check runs first, so with only repositoriesComponent set the
     * IllegalStateException names FillBankCardInfoPresenterModule.
     */
    public FillBankCardInfoComponent build() {
      if (fillBankCardInfoPresenterModule == null) {
        throw new IllegalStateException(
            FillBankCardInfoPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFillBankCardInfoComponent(this);
    }

    public Builder fillBankCardInfoPresenterModule(
        FillBankCardInfoPresenterModule fillBankCardInfoPresenterModule) {
      // Rejects null with NullPointerException at once; calling again overwrites the stored
      // module.
      this.fillBankCardInfoPresenterModule =
          Preconditions.checkNotNull(fillBankCardInfoPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
