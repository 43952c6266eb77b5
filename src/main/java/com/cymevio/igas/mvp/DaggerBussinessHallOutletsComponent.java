/*
 * Connects a BussinessHallOutletsActivity to its presenter, which needs only a view from the
 * presenter module and a CommonRepository from the RepositoriesComponent. build() requires both
 * inputs, and initialize() wraps them as providers in dependency order. inject() passes the
 * activity to a members injector backed by the presenter provider.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBussinessHallOutletsComponent implements BussinessHallOutletsComponent {
  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<BussinessHallOutletsPresenter.View> provideViewProvider;

  private Provider<BussinessHallOutletsPresenter> bussinessHallOutletsPresenterProvider;

  private MembersInjector<BussinessHallOutletsPresenter> bussinessHallOutletsPresenterMembersInjector;

  private MembersInjector<BussinessHallOutletsActivity> bussinessHallOutletsActivityMembersInjector;

  private DaggerBussinessHallOutletsComponent(Builder builder) {
    // Builder.build() always passes itself. This check runs only with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned before the presenter factory below, which takes the field's value at the call.
    // Reordering these steps would pass null.
    this.bussinessHallOutletsPresenterMembersInjector =
        BussinessHallOutletsPresenter_MembersInjector.create();

    this.provideViewProvider =
        BussinessHallOutletsPresenterModule_ProvideViewFactory.create(
            builder.bussinessHallOutletsPresenterModule);

    // Only captures the RepositoriesComponent here. The repository is fetched on every get().
    this.getCommonRepositoryProvider =
        new Factory<CommonRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public CommonRepository get() {
            // Fails fast with a NullPointerException if the component returns null. Repeated calls
            // share an instance only if the component returns the same one.
            return Preconditions.checkNotNull(
                repositoriesComponent.getCommonRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Requires the members injector, view provider and repository provider, all assigned above.
    this.bussinessHallOutletsPresenterProvider =
        BussinessHallOutletsPresenter_Factory.create(
            bussinessHallOutletsPresenterMembersInjector,
            provideViewProvider,
            getCommonRepositoryProvider);

    this.bussinessHallOutletsActivityMembersInjector =
        BussinessHallOutletsActivity_MembersInjector.create(bussinessHallOutletsPresenterProvider);
  }

  @Override
  public void inject(BussinessHallOutletsActivity activity) {
    bussinessHallOutletsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BussinessHallOutletsPresenterModule bussinessHallOutletsPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * With both inputs unset, only the module is reported:
     * "com.cymevio.igas.mvp.BussinessHallOutletsPresenterModule must be set".
     */
    public BussinessHallOutletsComponent build() {
      if (bussinessHallOutletsPresenterModule == null) {
        throw new IllegalStateException(
            BussinessHallOutletsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBussinessHallOutletsComponent(this);
    }

    public Builder bussinessHallOutletsPresenterModule(
        BussinessHallOutletsPresenterModule bussinessHallOutletsPresenterModule) {
      // Null triggers a NullPointerException here, so build() finds null only when the setter was
      // skipped. A later call overwrites the earlier value.
      this.bussinessHallOutletsPresenterModule =
          Preconditions.checkNotNull(bussinessHallOutletsPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
