/*
 * Connects a BindingMeterOneTouchActivity to its presenter. The Builder takes a presenter module
 * and a RepositoriesComponent, and build() refuses to continue unless both are set. initialize()
 * then wires a provider for each presenter dependency: the view from the module, and the meter
 * repository, user repository and Context from the RepositoriesComponent. inject() passes the
 * activity to a members injector backed by the resulting presenter provider.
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

public final class DaggerBindingMeterOneTouchComponent implements BindingMeterOneTouchComponent {
  private Provider<Context> getContextProvider;

  private Provider<BindingMeterOneTouchPresenter.View> provideViewProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterProvider;

  private MembersInjector<BindingMeterOneTouchPresenter> bindingMeterOneTouchPresenterMembersInjector;

  private MembersInjector<BindingMeterOneTouchActivity> bindingMeterOneTouchActivityMembersInjector;

  private DaggerBindingMeterOneTouchComponent(Builder builder) {
    // Builder.build() is the only caller and passes itself. The check applies only when assertions
    // are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This must precede the presenter factory call, which copies the field's value when it runs.
    // Assigning it afterwards would hand the factory null.
    this.bindingMeterOneTouchPresenterMembersInjector =
        BindingMeterOneTouchPresenter_MembersInjector.create();

    this.provideViewProvider =
        BindingMeterOneTouchPresenterModule_ProvideViewFactory.create(
            builder.bindingMeterOneTouchPresenterModule);

    // No repository is requested while initialize() runs. Each get() call goes back to the
    // RepositoriesComponent.
    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public MeterRepository get() {
            // Turns a null from the RepositoriesComponent into an immediate NullPointerException
            // with this message. Sharing of instances across calls depends on what that component
            // returns.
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

    // Every provider passed here is assigned earlier in this method, which the factory requires at
    // this point.
    this.bindingMeterOneTouchPresenterProvider =
        BindingMeterOneTouchPresenter_Factory.create(
            bindingMeterOneTouchPresenterMembersInjector,
            provideViewProvider,
            getMeterRepositoryProvider,
            getUserRepositoryProvider,
            getContextProvider);

    // Built from the presenter provider, so it must come after it. inject() delegates to this
    // injector alone.
    this.bindingMeterOneTouchActivityMembersInjector =
        BindingMeterOneTouchActivity_MembersInjector.create(bindingMeterOneTouchPresenterProvider);
  }

  @Override
  public void inject(BindingMeterOneTouchActivity activity) {
    bindingMeterOneTouchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * A second call to the same setter replaces the first value. Several components can be built
   * from one builder, each reading the builder's fields at its own build() call.
   */
  public static final class Builder {
    private BindingMeterOneTouchPresenterModule bindingMeterOneTouchPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The module is checked first, so if neither input was set the error reads
     * "com.cymevio.igas.mvp.BindingMeterOneTouchPresenterModule must be set".
     */
    public BindingMeterOneTouchComponent build() {
      if (bindingMeterOneTouchPresenterModule == null) {
        throw new IllegalStateException(
            BindingMeterOneTouchPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindingMeterOneTouchComponent(this);
    }

    public Builder bindingMeterOneTouchPresenterModule(
        BindingMeterOneTouchPresenterModule bindingMeterOneTouchPresenterModule) {
      // Rejects null at once with a NullPointerException, so a null here never reaches build().
      this.bindingMeterOneTouchPresenterModule =
          Preconditions.checkNotNull(bindingMeterOneTouchPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
