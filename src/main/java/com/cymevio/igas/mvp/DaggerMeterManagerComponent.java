/*
 * Wires a MeterManagerActivity to a MeterManagerPresenter through Dagger. Builder requires a
 * MeterManagerPresenterModule and a RepositoriesComponent. initialize() builds providers for the
 * view and for the user and meter repositories, then a presenter provider and the activity's
 * members injector. inject() reuses that injector, which is set up once per component.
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

public final class DaggerMeterManagerComponent implements MeterManagerComponent {
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<MeterManagerPresenter.View> getViewProvider;

  private Provider<MeterManagerPresenter> meterManagerPresenterProvider;

  private MembersInjector<MeterManagerActivity> meterManagerActivityMembersInjector;

  private DaggerMeterManagerComponent(Builder builder) {
    // Checked only with assertions enabled; build() passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Assigned first, although the field is declared after the repository providers. Only
    // assignment before the presenter factory matters.
    this.getViewProvider = MeterManagerPresenterModule_GetViewFactory.create(builder.meterManagerPresenterModule);
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // Captures the builder's RepositoriesComponent when this factory is created, so later
          // setter calls do not affect this component.
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // Each get() calls RepositoriesComponent again, with no caching. A null result throws
            // NullPointerException with this message.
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
    // noOp() injects no fields, so the presenter receives view, user and meter, in that order,
    // through these providers.
    this.meterManagerPresenterProvider =
        MeterManagerPresenter_Factory.create(
            MembersInjectors.<MeterManagerPresenter>noOp(),
            getViewProvider,
            getUserRepositoryProvider,
            getMeterRepositoryProvider);
    // Must come after meterManagerPresenterProvider is assigned, or it would capture null.
    this.meterManagerActivityMembersInjector =
        MeterManagerActivity_MembersInjector.create(meterManagerPresenterProvider);
  }

  @Override
  public void inject(MeterManagerActivity activity) {
    meterManagerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MeterManagerPresenterModule meterManagerPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {
    }

    public MeterManagerComponent build() {
      // The module is checked before the repositories, so only the first missing dependency is
      // reported.
      if (meterManagerPresenterModule == null) {
        throw new IllegalStateException(MeterManagerPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMeterManagerComponent(this);
    }

    public Builder meterManagerPresenterModule(MeterManagerPresenterModule meterManagerPresenterModule) {
      // A null argument throws NullPointerException immediately.
      this.meterManagerPresenterModule = Preconditions.checkNotNull(meterManagerPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
