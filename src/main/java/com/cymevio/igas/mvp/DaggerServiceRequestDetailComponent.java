/*
 * Connects a ServiceRequestDetailActivity to its presenter through Dagger providers. A caller gets
 * a Builder from builder(), sets a ServiceRequestDetailPresenterModule and a
 * RepositoriesComponent, and calls build(). The constructor then runs initialize a single time.
 * That pass builds a view provider from the module and a meter-repository provider backed by the
 * component, then feeds both into the presenter provider. The activity members injector wraps that
 * presenter provider, and inject sends every activity through it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceRequestDetailComponent implements ServiceRequestDetailComponent {
  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<ServiceRequestDetailPresenter.ServiceRequestDetailView> getViewProvider;

  private Provider<ServiceRequestDetailPresenter> serviceRequestDetailPresenterProvider;

  private MembersInjector<ServiceRequestDetailActivity> serviceRequestDetailActivityMembersInjector;

  private DaggerServiceRequestDetailComponent(Builder builder) {
    // Only enforced with assertions enabled; build() always supplies its own non-null Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned before the meter provider even though the fields are declared in the other order;
    // only their assignment before the presenter factory matters.
    this.getViewProvider =
        ServiceRequestDetailPresenterModule_GetViewFactory.create(
            builder.serviceRequestDetailPresenterModule);

    // Keeps the RepositoriesComponent reference from initialize time. Each get() calls
    // getMeterRepository() again and throws NullPointerException with this message when it returns
    // null.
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

    // Reads both provider fields, so it must stay after their assignments or null would be passed.
    // A no-op injector is passed for the presenter.
    this.serviceRequestDetailPresenterProvider =
        ServiceRequestDetailPresenter_Factory.create(
            MembersInjectors.<ServiceRequestDetailPresenter>noOp(),
            getViewProvider,
            getMeterRepositoryProvider);

    this.serviceRequestDetailActivityMembersInjector =
        ServiceRequestDetailActivity_MembersInjector.create(serviceRequestDetailPresenterProvider);
  }

  @Override
  public void inject(ServiceRequestDetailActivity activity) {
    serviceRequestDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ServiceRequestDetailPresenterModule serviceRequestDetailPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public ServiceRequestDetailComponent build() {
      // Checked first, so with both values unset the exception reports the module.
      if (serviceRequestDetailPresenterModule == null) {
        throw new IllegalStateException(
            ServiceRequestDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceRequestDetailComponent(this);
    }

    public Builder serviceRequestDetailPresenterModule(
        ServiceRequestDetailPresenterModule serviceRequestDetailPresenterModule) {
      // Null is rejected here with NullPointerException; later calls overwrite earlier ones.
      this.serviceRequestDetailPresenterModule =
          Preconditions.checkNotNull(serviceRequestDetailPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
