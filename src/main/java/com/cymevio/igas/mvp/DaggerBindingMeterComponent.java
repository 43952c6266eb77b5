/*
 * Wires the objects needed to inject a BindingMeterActivity. The Builder must be given a
 * BindingMeterPresenterModule and a RepositoriesComponent before build(). initialize then chains
 * providers: view, repositories and Context feed the presenter factory, and that factory feeds the
 * activity's members injector. inject simply hands the activity to that injector.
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

public final class DaggerBindingMeterComponent implements BindingMeterComponent {
  private Provider<BindingMeterPresenter.View> provideViewProvider;

  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<Context> getContextProvider;

  private Provider<BindingMeterPresenter> bindingMeterPresenterProvider;

  private MembersInjector<BindingMeterPresenter> bindingMeterPresenterMembersInjector;

  private MembersInjector<BindingMeterActivity> bindingMeterActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked both
   * inputs.
   */
  private DaggerBindingMeterComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters, because each factory receives the providers built before it. The repository and
   * context providers must exist before the presenter factory, and the presenter factory before
   * the activity injector.
   */
  private void initialize(final Builder builder) {  
    this.bindingMeterPresenterMembersInjector =
        BindingMeterPresenter_MembersInjector.create();
    this.provideViewProvider =
        BindingMeterPresenterModule_ProvideViewFactory.create(builder.bindingMeterPresenterModule);
    // Each of these anonymous providers copies the builder's RepositoriesComponent into a final
    // field when created. Each get() asks the component again and throws NullPointerException if
    // it returns null; nothing is cached here.
    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public MeterRepository get() {    
            return Preconditions.checkNotNull(
                repositoriesComponent.getMeterRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public UserRepository get() {    
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getContextProvider =
        new Factory<Context>() {
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public Context get() {    
            return Preconditions.checkNotNull(
                repositoriesComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Arguments are passed in the order this factory's create expects: injector, view, meter
    // repository, user repository, context.
    this.bindingMeterPresenterProvider =
        BindingMeterPresenter_Factory.create(
            bindingMeterPresenterMembersInjector,
            provideViewProvider,
            getMeterRepositoryProvider,
            getUserRepositoryProvider,
            getContextProvider);
    // The activity receives its presenter through this injector, which draws on the presenter
    // provider.
    this.bindingMeterActivityMembersInjector =
        BindingMeterActivity_MembersInjector.create(bindingMeterPresenterProvider);
  }

  /**
   * Every call injects the given activity using the providers built once in initialize.
   */
  @Override
  public void inject(BindingMeterActivity bindingMeterActivity) {  
    bindingMeterActivityMembersInjector.injectMembers(bindingMeterActivity);
  }

  public static final class Builder {
    private BindingMeterPresenterModule bindingMeterPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException naming the missing type if either the module or the
     * repositories component was never set.
     */
    public BindingMeterComponent build() {  
      if (bindingMeterPresenterModule == null) {
        throw new IllegalStateException(
            BindingMeterPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindingMeterComponent(this);
    }

    public Builder bindingMeterPresenterModule(
        BindingMeterPresenterModule bindingMeterPresenterModule) {  
      // Setters reject null immediately, so build() only catches a setter that was never called.
      this.bindingMeterPresenterModule = Preconditions.checkNotNull(bindingMeterPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {  
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
