/*
 * Connects a BindingMeterDetailActivity to its presenter. The Builder collects a presenter module
 * and a RepositoriesComponent, build() checks that both are set, and initialize() turns them into
 * a chain of providers. The view comes from the module, while the meter repository, user
 * repository and Context are fetched from the RepositoriesComponent. inject() hands the activity
 * to a members injector that takes its presenter from that chain.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBindingMeterDetailComponent implements BindingMeterDetailComponent {
  private Provider<Context> getContextProvider;

  private Provider<BindingMeterDetailPresenter.View> provideViewProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<BindingMeterDetailPresenter> bindingMeterDetailPresenterProvider;

  private MembersInjector<BindingMeterDetailPresenter> bindingMeterDetailPresenterMembersInjector;

  private MembersInjector<BindingMeterDetailActivity> bindingMeterDetailActivityMembersInjector;

  private DaggerBindingMeterDetailComponent(Builder builder) {
    // Only Builder.build() calls this constructor, and it passes itself. The assert is checked
    // only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each field must be assigned before it is passed to a factory further down, because the
    // factory receives the field's value at that moment. Moving a field's assignment below its use
    // would pass null.
    this.bindingMeterDetailPresenterMembersInjector =
        BindingMeterDetailPresenter_MembersInjector.create();

    this.provideViewProvider =
        BindingMeterDetailPresenterModule_ProvideViewFactory.create(
            builder.bindingMeterDetailPresenterModule);

    // initialize() only creates these wrappers. The RepositoriesComponent is queried later, each
    // time get() is called on a wrapper.
    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public MeterRepository get() {
            // If the repository is null, this throws a NullPointerException with this message
            // instead of handing null to the presenter. Whether repeated calls return the same
            // instance is decided by the RepositoriesComponent.
            return Preconditions.checkNotNull(
                repositoriesComponent.getMeterRepository(),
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

    this.getContextProvider =
        new Factory<Context>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs all four providers assigned above, plus the presenter's own members injector.
    this.bindingMeterDetailPresenterProvider =
        BindingMeterDetailPresenter_Factory.create(
            bindingMeterDetailPresenterMembersInjector,
            provideViewProvider,
            getMeterRepositoryProvider,
            getUserRepositoryProvider,
            getContextProvider);

    // Assigned last because it depends on the presenter provider, and inject() uses only this
    // field.
    this.bindingMeterDetailActivityMembersInjector =
        BindingMeterDetailActivity_MembersInjector.create(bindingMeterDetailPresenterProvider);
  }

  @Override
  public void inject(BindingMeterDetailActivity activity) {
    bindingMeterDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Calling a setter twice keeps the later value. build() may also be called more than once, and
   * each new component reads the builder's current fields.
   */
  public static final class Builder {
    private BindingMeterDetailPresenterModule bindingMeterDetailPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The checks run in declaration order, so when both inputs are missing only the module is
     * reported, for example "com.cymevio.igas.mvp.BindingMeterDetailPresenterModule must be set".
     */
    public BindingMeterDetailComponent build() {
      if (bindingMeterDetailPresenterModule == null) {
        throw new IllegalStateException(
            BindingMeterDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindingMeterDetailComponent(this);
    }

    public Builder bindingMeterDetailPresenterModule(
        BindingMeterDetailPresenterModule bindingMeterDetailPresenterModule) {
      // Null is rejected here with a NullPointerException, so build() sees null only when this
      // setter was never called.
      this.bindingMeterDetailPresenterModule =
          Preconditions.checkNotNull(bindingMeterDetailPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
