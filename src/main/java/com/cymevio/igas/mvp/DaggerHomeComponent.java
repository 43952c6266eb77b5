/*
 * Wires a HomeFragment to a HomePresenter through Dagger. Builder requires a HomePresenterModule
 * and a RepositoriesComponent. initialize() builds providers for the view and for the user and
 * common repositories, then a presenter provider and the fragment's members injector. Each
 * inject() call reuses that injector, built once per component.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.fragment.HomeFragment;
import com.cymevio.igas.fragment.HomeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private MembersInjector<HomePresenter> homePresenterMembersInjector;

  private Provider<HomePresenter.View> provideViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    // Checked only with assertions enabled; build() passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Comes first because the presenter factory takes it. HomePresenter gets its own members
    // injector rather than noOp().
    this.homePresenterMembersInjector = HomePresenter_MembersInjector.create();
    this.provideViewProvider = HomePresenterModule_ProvideViewFactory.create(builder.homePresenterModule);
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // The builder's repositories are captured when this factory is created, so later builder
          // changes do not affect this component.
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // Each get() queries RepositoriesComponent afresh. A null result throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCommonRepositoryProvider =
        new Factory<CommonRepository>() {
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public CommonRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getCommonRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Every provider passed here must already be assigned. The argument order is injector, view,
    // user, common.
    this.homePresenterProvider =
        HomePresenter_Factory.create(homePresenterMembersInjector, provideViewProvider, getUserRepositoryProvider, getCommonRepositoryProvider);
    // Created after homePresenterProvider exists; earlier it would receive null.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(homePresenterProvider);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  public static final class Builder {
    private HomePresenterModule homePresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {
    }

    public HomeComponent build() {
      // The module is checked first, so when both are missing only HomePresenterModule is named.
      if (homePresenterModule == null) {
        throw new IllegalStateException(HomePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homePresenterModule(HomePresenterModule homePresenterModule) {
      // A null argument throws NullPointerException immediately.
      this.homePresenterModule = Preconditions.checkNotNull(homePresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
