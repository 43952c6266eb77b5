/*
 * Wires a GasRecordActivity to its presenter with Dagger. Builder collects a
 * GasRecordPresenterModule and a RepositoriesComponent, and build() rejects either one if it is
 * missing. initialize() then chains providers for the view, the user and meter repositories and
 * the presenter into one members injector. Each inject() call reuses that injector, which is built
 * once per component.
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

public final class DaggerGasRecordComponent implements GasRecordComponent {
  private Provider<GasRecordPresenter.View> getViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<GasRecordPresenter> gasRecordPresenterProvider;

  private MembersInjector<GasRecordActivity> gasRecordActivityMembersInjector;

  private DaggerGasRecordComponent(Builder builder) {
    // Checked only when the JVM runs with assertions on. The only caller, build(), passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Providers are assigned before the presenter factory because create() takes the field values
    // as they stand at that moment; reordering would pass null.
    this.getViewProvider = GasRecordPresenterModule_GetViewFactory.create(builder.gasRecordPresenterModule);
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // Reads the builder's repositories once, when this factory is created, so later setter
          // calls on the builder do not reach a built component.
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // Every get() asks RepositoriesComponent again, with no caching here; a null result
            // throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public MeterRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getMeterRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // noOp() injects no fields, so the presenter gets everything through these three providers, in
    // the order view, user, meter.
    this.gasRecordPresenterProvider =
        GasRecordPresenter_Factory.create(
            MembersInjectors.<GasRecordPresenter>noOp(),
            getViewProvider,
            getUserRepositoryProvider,
            getMeterRepositoryProvider);
    this.gasRecordActivityMembersInjector =
        GasRecordActivity_MembersInjector.create(gasRecordPresenterProvider);
  }

  @Override
  public void inject(GasRecordActivity activity) {
    gasRecordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RepositoriesComponent repositoriesComponent;

    private GasRecordPresenterModule gasRecordPresenterModule;

    private Builder() {
    }

    public GasRecordComponent build() {
      // With both missing, the exception names GasRecordPresenterModule because it is checked
      // first.
      if (gasRecordPresenterModule == null) {
        throw new IllegalStateException(GasRecordPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGasRecordComponent(this);
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }

    public Builder gasRecordPresenterModule(GasRecordPresenterModule gasRecordPresenterModule) {
      this.gasRecordPresenterModule = Preconditions.checkNotNull(gasRecordPresenterModule);
      return this;
    }
  }
}
