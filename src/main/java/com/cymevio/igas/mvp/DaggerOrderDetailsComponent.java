/*
 * Builds the single OrderDetailsPresenter that an OrderDetailsActivity needs, using an
 * OrderDetailsPresenterModule for the view and a RepositoriesComponent for three repositories.
 * Builder.build refuses to continue unless both inputs are set. The private constructor then runs
 * initialize, which creates the view and repository providers before the presenter factory that
 * consumes them. Last, it wraps the presenter provider in the activity's members injector, which
 * inject uses.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MobileChargeRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderDetailsComponent implements OrderDetailsComponent {
  private Provider<OrderDetailsPresenter.View> getViewProvider;

  /**
   * Like the other repository providers here, this one reads the RepositoriesComponent afresh on
   * each get() call.
   */
  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<MobileChargeRepository> getMobileChargeRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<OrderDetailsPresenter> orderDetailsPresenterProvider;

  private MembersInjector<OrderDetailsActivity> orderDetailsActivityMembersInjector;

  private DaggerOrderDetailsComponent(Builder builder) {
    // This check is active only with assertions enabled. Missing builder inputs are caught
    // earlier, in build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The four providers must exist before OrderDetailsPresenter_Factory.create reads them.
    // Otherwise that call would receive null fields.
    this.getViewProvider =
        OrderDetailsPresenterModule_GetViewFactory.create(builder.orderDetailsPresenterModule);

    this.getTransactionRepositoryProvider =
        new Factory<TransactionRepository>() {
          // The component reference is captured when this factory is created, so later builder
          // changes do not reach it.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public TransactionRepository get() {
            // A null from the component is turned into a NullPointerException carrying this
            // message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getTransactionRepository(),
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

    // noOp() leaves the presenter without any post-construction member injection. Everything it
    // gets arrives through the view provider and the three repository providers.
    this.orderDetailsPresenterProvider =
        OrderDetailsPresenter_Factory.create(
            MembersInjectors.<OrderDetailsPresenter>noOp(),
            getViewProvider,
            getTransactionRepositoryProvider,
            getMobileChargeRepositoryProvider,
            getUserRepositoryProvider);

    // Only the presenter provider is passed to the activity injector.
    this.orderDetailsActivityMembersInjector =
        OrderDetailsActivity_MembersInjector.create(orderDetailsPresenterProvider);
  }

  @Override
  public void inject(OrderDetailsActivity orderDetailsActivity) {
    orderDetailsActivityMembersInjector.injectMembers(orderDetailsActivity);
  }

  public static final class Builder {
    private OrderDetailsPresenterModule orderDetailsPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The module is checked first. For example, a builder with neither input set fails with the
     * message naming OrderDetailsPresenterModule.
     */
    public OrderDetailsComponent build() {
      if (orderDetailsPresenterModule == null) {
        throw new IllegalStateException(
            OrderDetailsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailsComponent(this);
    }

    public Builder orderDetailsPresenterModule(
        OrderDetailsPresenterModule orderDetailsPresenterModule) {
      // Null is rejected at once, and a second call replaces the first value.
      this.orderDetailsPresenterModule = Preconditions.checkNotNull(orderDetailsPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
