/*
 * Builds the object graph for WaterAndElectricityPaymentActivity. The builder collects two
 * presenter modules and a RepositoriesComponent, and build() refuses to continue until all three
 * are set. The constructor then wires the providers once, in initialize. inject fills the
 * activity's fields with a WaterAndElectricityPaymentPresenter and a PaySuccessPresenter.
 * Repositories are fetched from the RepositoriesComponent on every provider call, and both
 * presenters draw the transaction repository through one shared provider.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWaterAndElectricityPaymentComponent implements WaterAndElectricityPaymentComponent {
  private MembersInjector<PaySuccessPresenter> paySuccessPresenterMembersInjector;

  private Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  private MembersInjector<WaterAndElectricityPaymentActivity> waterAndElectricityPaymentActivityMembersInjector;

  private Provider<PaySuccessPresenter.View> getPaySuccessViewProvider;

  private Provider<WaterAndElectricityPaymentPresenter.View> getViewProvider;

  private Provider<RedPacketRepository> getRedPacketRepositoryProvider;

  private Provider<TransactionRepository> getTransactionRepositoryProvider;

  private Provider<WaterAndElectricityPaymentPresenter> waterAndElectricityPaymentPresenterProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private DaggerWaterAndElectricityPaymentComponent(Builder builder) {
    // The assert runs only when assertions are enabled; the private constructor is reached only
    // from Builder.build, which has already rejected missing inputs.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers set every module and the repositories component on the returned builder before calling
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each provider must be assigned before it is handed to a factory below; moving a create call
    // above the providers it takes would pass null into that factory.
    this.getViewProvider =
        WaterAndElectricityPaymentPresenterModule_GetViewFactory.create(
            builder.waterAndElectricityPaymentPresenterModule);

    this.getRedPacketRepositoryProvider =
        new Factory<RedPacketRepository>() {
          // Copies the repositories component out of the builder when this provider is made, so
          // later changes to the builder do not reach it.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public RedPacketRepository get() {
            // Nothing is cached: every get asks the repositories component again, and a null
            // result throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getRedPacketRepository(),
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

    // With a noOp members injector the presenter gets nothing beyond what the factory hands it:
    // the view provider and the red packet and transaction repository providers.
    this.waterAndElectricityPaymentPresenterProvider =
        WaterAndElectricityPaymentPresenter_Factory.create(
            MembersInjectors.<WaterAndElectricityPaymentPresenter>noOp(),
            getViewProvider,
            getRedPacketRepositoryProvider,
            getTransactionRepositoryProvider);

    // Created with no arguments, so whatever it does to the presenter needs no binding from this
    // component.
    this.paySuccessPresenterMembersInjector = PaySuccessPresenter_MembersInjector.create();

    this.getPaySuccessViewProvider =
        PaySuccessPresenterModule_GetViewFactory.create(builder.paySuccessPresenterModule);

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

    // Reuses getTransactionRepositoryProvider from the payment presenter, so both presenters
    // obtain the transaction repository through the same provider.
    this.paySuccessPresenterProvider =
        PaySuccessPresenter_Factory.create(
            paySuccessPresenterMembersInjector,
            getPaySuccessViewProvider,
            getTransactionRepositoryProvider,
            getUserRepositoryProvider);

    // Assigned last because it needs both presenter providers, which are asked for a presenter on
    // each injection.
    this.waterAndElectricityPaymentActivityMembersInjector =
        WaterAndElectricityPaymentActivity_MembersInjector.create(
            waterAndElectricityPaymentPresenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void inject(WaterAndElectricityPaymentActivity activity) {
    // Sets both presenter fields on the activity, which must call this before touching either
    // presenter.
    waterAndElectricityPaymentActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WaterAndElectricityPaymentPresenterModule waterAndElectricityPaymentPresenterModule;

    private PaySuccessPresenterModule paySuccessPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * Checks the three inputs in order and throws IllegalStateException naming the first one
     * missing. For example, with only the repositories component set, it reports
     * WaterAndElectricityPaymentPresenterModule.
     */
    public WaterAndElectricityPaymentComponent build() {
      if (waterAndElectricityPaymentPresenterModule == null) {
        throw new IllegalStateException(
            WaterAndElectricityPaymentPresenterModule.class.getCanonicalName()
                + " must be set");
      }
      if (paySuccessPresenterModule == null) {
        throw new IllegalStateException(
            PaySuccessPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWaterAndElectricityPaymentComponent(this);
    }

    public Builder waterAndElectricityPaymentPresenterModule(
        WaterAndElectricityPaymentPresenterModule waterAndElectricityPaymentPresenterModule) {
      // A null module is rejected here with NullPointerException, so build only has to catch
      // setters that were never called.
      this.waterAndElectricityPaymentPresenterModule =
          Preconditions.checkNotNull(waterAndElectricityPaymentPresenterModule);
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
