/*
 * Wires WaterAndElectricityQueryActivity. The builder takes a presenter module and a
 * RepositoriesComponent, and build() requires both. initialize creates a view provider plus water,
 * electricity and user repository providers, and all of them feed one
 * WaterAndElectricityQueryPresenter factory. inject passes that presenter to the activity through
 * its members injector.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.ElectricityRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.repository.WaterRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWaterAndElectricityQueryComponent implements WaterAndElectricityQueryComponent {
  private MembersInjector<WaterAndElectricityQueryActivity> waterAndElectricityQueryActivityMembersInjector;

  private Provider<WaterAndElectricityQueryPresenter> waterAndElectricityQueryPresenterProvider;

  private Provider<WaterAndElectricityQueryPresenter.View> getViewProvider;

  private Provider<WaterRepository> getWaterRepositoryProvider;

  private Provider<ElectricityRepository> getElectricityRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private DaggerWaterAndElectricityQueryComponent(Builder builder) {
    // Checked only with assertions enabled; build has already verified the builder's contents.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assignment order matters: each provider must exist before the presenter factory below
    // captures it.
    this.getViewProvider =
        WaterAndElectricityQueryPresenterModule_GetViewFactory.create(
            builder.waterAndElectricityQueryPresenterModule);

    this.getWaterRepositoryProvider =
        new Factory<WaterRepository>() {
          // Captured once from the builder, so setting a different repositories component after
          // build does not affect this component.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public WaterRepository get() {
            // Each call delegates to the repositories component without caching, and throws
            // NullPointerException with this message if that returns null.
            return Preconditions.checkNotNull(
                repositoriesComponent.getWaterRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getElectricityRepositoryProvider =
        new Factory<ElectricityRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public ElectricityRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getElectricityRepository(),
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

    // noOp leaves nothing to inject after construction; the factory receives the view provider and
    // all three repository providers.
    this.waterAndElectricityQueryPresenterProvider =
        WaterAndElectricityQueryPresenter_Factory.create(
            MembersInjectors.<WaterAndElectricityQueryPresenter>noOp(),
            getViewProvider,
            getWaterRepositoryProvider,
            getElectricityRepositoryProvider,
            getUserRepositoryProvider);

    // Created after the presenter provider it depends on.
    this.waterAndElectricityQueryActivityMembersInjector =
        WaterAndElectricityQueryActivity_MembersInjector.create(
            waterAndElectricityQueryPresenterProvider);
  }

  @Override
  public void inject(WaterAndElectricityQueryActivity activity) {
    // Fills the activity's presenter field; the activity must call this before using the
    // presenter.
    waterAndElectricityQueryActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WaterAndElectricityQueryPresenterModule waterAndElectricityQueryPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input, checking the presenter module
     * before the repositories component.
     */
    public WaterAndElectricityQueryComponent build() {
      if (waterAndElectricityQueryPresenterModule == null) {
        throw new IllegalStateException(
            WaterAndElectricityQueryPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWaterAndElectricityQueryComponent(this);
    }

    public Builder waterAndElectricityQueryPresenterModule(
        WaterAndElectricityQueryPresenterModule waterAndElectricityQueryPresenterModule) {
      // Null is rejected at once with NullPointerException rather than being left for build to
      // report.
      this.waterAndElectricityQueryPresenterModule =
          Preconditions.checkNotNull(waterAndElectricityQueryPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
