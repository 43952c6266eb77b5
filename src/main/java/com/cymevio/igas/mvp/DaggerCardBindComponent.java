/*
 * Supplies a CardBindActivity with two presenters, PaySuccessPresenter and CardBindPresenter, so
 * the builder needs a module for each plus a RepositoriesComponent. The pay-success presenter
 * draws on its view, the transaction repository and the user repository. The card-bind presenter
 * uses its own view and the same transaction repository provider. inject() hands the activity to a
 * single members injector that receives both presenter providers.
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

public final class DaggerCardBindComponent implements CardBindComponent {
  private Provider<PaySuccessPresenter.View> paySuccessViewProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private Provider<CardBindPresenter.View> cardBindViewProvider;

  private Provider<CardBindPresenter> cardBindPresenterProvider;

  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private MembersInjector<CardBindActivity> cardBindActivityMembersInjector;

  private DaggerCardBindComponent(Builder builder) {
    assert builder != null;
    // Only Builder.build() reaches this constructor, passing itself. The assert is active only
    // with assertions enabled.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Only the pay-success presenter gets a members injector field. The card-bind presenter below
    // uses a no-op injector instead.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();

    this.paySuccessViewProvider =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

    // This single wrapper serves both presenters. Whether they end up with the same repository
    // object depends on what the RepositoriesComponent returns on repeated calls.
    this.getTransactionRepositoryProvider =
        new Factory<TransactionRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public TransactionRepository get() {
            // A null from the component becomes a NullPointerException with this message rather
            // than a null dependency.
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

    // Must follow the three fields it reads. Its argument order is injector, view, transaction
    // repository, user repository.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            paySuccessViewProvider,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    this.cardBindViewProvider =
        CardBindPresenterModule_GetViewFactory.create(builder.cardBindPresenterModule);

    // Here the order is injector, repository, view, which is not the view-first order used for
    // PaySuccessPresenter. The noOp injector performs no member injection on the created
    // presenter.
    this.cardBindPresenterProvider =
        CardBindPresenter_Factory.create(
            MembersInjectors.<CardBindPresenter>noOp(),
            getTransactionRepositoryProvider,
            cardBindViewProvider);

    // Both presenter providers must be assigned before this line, since their current values are
    // captured here.
    this.cardBindActivityMembersInjector =
        CardBindActivity_MembersInjector.create(
            paySuccessPresenterProvider, cardBindPresenterProvider);
  }

  @Override
  public void inject(CardBindActivity activity) {
    cardBindActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PaySuccessPresenterModule paySuccessPresenterModule;

    private CardBindPresenterModule cardBindPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The checks run pay-success module, card-bind module, then RepositoriesComponent, and the
     * first gap wins. For example, with nothing set the message is
     * "com.cymevio.igas.mvp.PaySuccessPresenterModule must be set".
     */
    public CardBindComponent build() {
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(
            PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (cardBindPresenterModule == null) {
        throw new IllegalStateException(
            CardBindPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardBindComponent(this);
    }

    public Builder paySuccessPresenterModule(
        PaySuccessPresenterModule paySuccessPresenterModule) {
      // Null throws a NullPointerException immediately. Calling a setter again replaces the stored
      // value, and the same builder may build() several components.
      this.paySuccessPresenterModule = Preconditions.checkNotNull(paySuccessPresenterModule);
      return this;
    }

    public Builder cardBindPresenterModule(CardBindPresenterModule cardBindPresenterModule) {
      this.cardBindPresenterModule = Preconditions.checkNotNull(cardBindPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
