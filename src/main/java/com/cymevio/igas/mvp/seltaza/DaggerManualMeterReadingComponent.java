/*
 * Builds the objects for ManualMeterReadingActivity. The builder requires a RepositoriesComponent
 * and a presenter module. initialize chains providers from the user and meter repositories and the
 * module's view into a presenter factory, and inject hands the activity to a members injector
 * built on that chain. Nothing here caches provider results, so each injection asks the
 * repositories component and the module again.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManualMeterReadingComponent implements ManualMeterReadingComponent {
  private MembersInjector<ManualMeterReadingActivity>
      manualMeterReadingActivityMembersInjector;
  private Provider<MeterRepository> getMeterRepositoryProvider;
  private Provider<UserRepository> getUserRepositoryProvider;
  private Provider<ManualMeterReadingPresenter.View> getViewProvider;
  private Provider<ManualMeterReadingPresenter> manualMeterReadingPresenterProvider;

  private DaggerManualMeterReadingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before it is passed on, so the repositories and view
   * come first, then the presenter, then the activity injector.
   */
  private void initialize(final Builder builder) {

    // Copies the repositories component from the builder once; each get throws
    // NullPointerException if that component returns a null repository.
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public MeterRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getMeterRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getViewProvider =
        ManualMeterReadingPresenterModule_GetViewFactory.create(builder.manualMeterReadingPresenterModule);

    // The presenter needs no members injection, hence noOp; its factory takes the user repository,
    // meter repository and view in that order.
    this.manualMeterReadingPresenterProvider =
        ManualMeterReadingPresenter_Factory.create(
            MembersInjectors.<ManualMeterReadingPresenter>noOp(),
            getUserRepositoryProvider,
            getMeterRepositoryProvider,
            getViewProvider);

    this.manualMeterReadingActivityMembersInjector =
        ManualMeterReadingActivity_MembersInjector.create(manualMeterReadingPresenterProvider);
  }

  /**
   * Each call runs the same injector, which asks the presenter provider anew.
   */
  @Override
  public void inject(ManualMeterReadingActivity activity) {
    manualMeterReadingActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RepositoriesComponent repositoriesComponent;
    private ManualMeterReadingPresenterModule manualMeterReadingPresenterModule;

    private Builder() {}

    /**
     * Both inputs are required; the module is checked first, and a missing one raises
     * IllegalStateException naming its class.
     */
    public ManualMeterReadingComponent build() {
      if (manualMeterReadingPresenterModule == null) {
        throw new IllegalStateException(
            ManualMeterReadingPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManualMeterReadingComponent(this);
    }

    /**
     * A null module is rejected here at once rather than reported later by build.
     */
    public Builder manualMeterReadingPresenterModule(
        ManualMeterReadingPresenterModule manualMeterReadingPresenterModule) {
      this.manualMeterReadingPresenterModule =
          Preconditions.checkNotNull(manualMeterReadingPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
