/*
 * Connects a ServiceRequestHistoryActivity to its presenter through Dagger providers. A caller
 * obtains a Builder from builder(), provides a ServiceRequestHistoryPresenterModule and a
 * RepositoriesComponent, and calls build(), which validates both before constructing. Initialize
 * makes a view provider from the module and two component-backed providers, one for the meter
 * repository and one for the user repository. It passes all three, in that order, to the presenter
 * factory. The resulting presenter provider drives the activity's members injector, which inject
 * applies to each activity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceRequestHistoryComponent implements ServiceRequestHistoryComponent {
  private Provider<ServiceRequestHistoryPresenter.ServiceRequestHistoryView> getViewProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<ServiceRequestHistoryPresenter> serviceRequestHistoryPresenterProvider;

  private MembersInjector<ServiceRequestHistoryActivity> serviceRequestHistoryActivityMembersInjector;

  private DaggerServiceRequestHistoryComponent(Builder builder) {
    // Active only when assertions are enabled; the sole caller is build(), passing itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getViewProvider =
        ServiceRequestHistoryPresenterModule_GetViewFactory.create(
            builder.serviceRequestHistoryPresenterModule);

    // Takes the RepositoriesComponent reference once, during initialize, so later builder changes
    // do not reach it. Each get() calls getMeterRepository() afresh and throws
    // NullPointerException if the result is null.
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

    // Separate factory with its own captured reference; every get() re-asks for the UserRepository
    // and rejects null the same way.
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

    // Needs all three provider fields already set; moving this above any assignment would pass
    // null. Arguments go as view, meter repository, user repository, matching the factory's
    // parameter order.
    this.serviceRequestHistoryPresenterProvider =
        ServiceRequestHistoryPresenter_Factory.create(
            MembersInjectors.<ServiceRequestHistoryPresenter>noOp(),
            getViewProvider,
            getMeterRepositoryProvider,
            getUserRepositoryProvider);

    // Built last, since it wraps the presenter provider assigned just above.
    this.serviceRequestHistoryActivityMembersInjector =
        ServiceRequestHistoryActivity_MembersInjector.create(
            serviceRequestHistoryPresenterProvider);
  }

  @Override
  public void inject(ServiceRequestHistoryActivity activity) {
    serviceRequestHistoryActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ServiceRequestHistoryPresenterModule serviceRequestHistoryPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public ServiceRequestHistoryComponent build() {
      // If both are missing, this check fires first and only the module's canonical name is
      // reported.
      if (serviceRequestHistoryPresenterModule == null) {
        throw new IllegalStateException(
            ServiceRequestHistoryPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceRequestHistoryComponent(this);
    }

    public Builder serviceRequestHistoryPresenterModule(
        ServiceRequestHistoryPresenterModule serviceRequestHistoryPresenterModule) {
      // Throws NullPointerException on null, so the build() check only catches a setter that was
      // never called; repeated calls keep the last value.
      this.serviceRequestHistoryPresenterModule =
          Preconditions.checkNotNull(serviceRequestHistoryPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
