/*
 * Wires the screen that pays from history with two presenters, a pay-success presenter and a
 * history presenter. initialize() draws the transaction, user and meter repositories plus an
 * Android Context from the RepositoriesComponent, and takes each presenter's view from its own
 * module. The user repository provider feeds both presenter factories. The two presenter providers
 * are then passed to the activity injector that inject() uses. build() requires both presenter
 * modules and the RepositoriesComponent before it creates the component.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChoosePayForHistoryComponent implements ChoosePayForHistoryComponent {
  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private Provider<PaySuccessPresenter.View> paySuccessPresenterViewProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<ChoosePayForHistoryPresenter.View> choosePayForHistoryPresenterViewProvider;

  /**
   * The Context comes from RepositoriesComponent.getContext(), not from a module, so it follows
   * whatever context that component holds.
   */
  private Provider<Context> getContextProvider;

  private Provider<ChoosePayForHistoryPresenter> choosePayForHistoryPresenterProvider;

  private MembersInjector<ChoosePayForHistoryActivity>
      choosePayForHistoryActivityMembersInjector;

  /**
   * Constructed only by Builder.build() once all three parts are set; the assert is checked only
   * with assertions enabled.
   */
  private DaggerChoosePayForHistoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Built first because the PaySuccessPresenter factory below takes it as its first argument.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();

    this.paySuccessPresenterViewProvider =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

    // Reads builder.repositoriesComponent once, when initialize runs, then calls
    // getTransactionRepository() on each get(), throwing NullPointerException if that returns
    // null.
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

    // Used by both presenter factories, so both share one route to the user repository.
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

    // Needs the injector, view, transaction and user providers above to be assigned, otherwise
    // null providers would be passed in.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            paySuccessPresenterViewProvider,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    // Used only by the history presenter.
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

    this.choosePayForHistoryPresenterViewProvider =
        ChoosePayForHistoryPresenterModule_GetViewFactory.create(
            builder.choosePayForHistoryPresenterModule);

    // Same null rule as the repositories: a null Context from getContext() raises
    // NullPointerException with the message below when get() is called.
    this.getContextProvider =
        new Factory<Context>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned after its four providers for the same ordering reason; noOp() leaves the history
    // presenter with no member injection.
    this.choosePayForHistoryPresenterProvider =
        ChoosePayForHistoryPresenter_Factory.create(
            MembersInjectors.<ChoosePayForHistoryPresenter>noOp(),
            getUserRepositoryProvider,
            getMeterRepositoryProvider,
            choosePayForHistoryPresenterViewProvider,
            getContextProvider);

    // The pay-success presenter provider goes first here, the reverse of the order in which the
    // two presenters were built.
    this.choosePayForHistoryActivityMembersInjector =
        ChoosePayForHistoryActivity_MembersInjector.create(
            paySuccessPresenterProvider, choosePayForHistoryPresenterProvider);
  }

  @Override
  public void inject(ChoosePayForHistoryActivity activity) {
    choosePayForHistoryActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChoosePayForHistoryPresenterModule choosePayForHistoryPresenterModule;

    private PaySuccessPresenterModule paySuccessPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * Checks paySuccessPresenterModule first, so if both modules are missing the message names
     * PaySuccessPresenterModule, even though the history module field is declared first.
     */
    public ChoosePayForHistoryComponent build() {
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(
            PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (choosePayForHistoryPresenterModule == null) {
        throw new IllegalStateException(
            ChoosePayForHistoryPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChoosePayForHistoryComponent(this);
    }

    public Builder choosePayForHistoryPresenterModule(
        ChoosePayForHistoryPresenterModule choosePayForHistoryPresenterModule) {
      // A null module fails here with NullPointerException; calling again replaces the stored
      // module.
      this.choosePayForHistoryPresenterModule =
          Preconditions.checkNotNull(choosePayForHistoryPresenterModule);
      return this;
    }

    public Builder paySuccessPresenterModule(PaySuccessPresenterModule paySuccessPresenterModule) {
      this.paySuccessPresenterModule = Preconditions.checkNotNull(paySuccessPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      // Same null check; this one component supplies every repository and the Context.
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
