/*
 * Wires a LoginActivity to a LoginPresenter through Dagger. Builder requires a
 * LoginPresenterModule and a RepositoriesComponent, and build() rejects either one if it is
 * missing. initialize() turns them into view, common and user repository providers, then a
 * presenter provider, and finally the activity's members injector. Each inject() call reuses these
 * providers, built once per component.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginCompnent implements LoginCompnent {
  private Provider<LoginPresenter.View> getLoginPresenterViewProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginCompnent(Builder builder) {
    // Checked only when assertions are enabled; build() passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Assigned before the presenter factory reads it; reordering would hand that factory null.
    this.getLoginPresenterViewProvider = LoginPresenterModule_GetLoginPresenterViewFactory.create(builder.loginPresenterModule);
    this.getCommonRepositoryProvider =
        new Factory<CommonRepository>() {
          // Copies the builder's repositories when this factory is created. Later builder changes
          // do not reach a built component.
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public CommonRepository get() {
            // Every get() asks RepositoriesComponent anew. A null result throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getCommonRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // noOp() injects no fields, so the presenter relies on these providers alone, in the order
    // view, common, user.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(),
            getLoginPresenterViewProvider,
            getCommonRepositoryProvider,
            getUserRepositoryProvider);
    // Created last because it needs loginPresenterProvider already set.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {
    }

    public LoginCompnent build() {
      // The module is checked first; with both missing, only LoginPresenterModule is named.
      if (loginPresenterModule == null) {
        throw new IllegalStateException(LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginCompnent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      // A null argument throws NullPointerException here rather than in build().
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
