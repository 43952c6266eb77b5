/*
 * Wires a JuShiHuiActivity to a JuShiHuiPresenter through Dagger. Builder requires a
 * JuShiHuiPresenterModule and a RepositoriesComponent. initialize() derives providers for the view
 * and for the common and user repositories, feeds them into a presenter provider, and wraps that
 * in the activity's members injector. inject() reuses this chain, which is set up once per
 * component.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerJuShiHuiComponent implements JuShiHuiComponent {
  private MembersInjector<JuShiHuiPresenter> juShiHuiPresenterMembersInjector;

  private Provider<JuShiHuiPresenter.View> provideViewProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<JuShiHuiPresenter> juShiHuiPresenterProvider;

  private MembersInjector<JuShiHuiActivity> juShiHuiActivityMembersInjector;

  private DaggerJuShiHuiComponent(Builder builder) {
    // Checked only with assertions enabled; build() passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Assigned first because the presenter factory takes it. The presenter gets its own members
    // injector instead of noOp().
    this.juShiHuiPresenterMembersInjector = JuShiHuiPresenter_MembersInjector.create();
    this.provideViewProvider = JuShiHuiPresenterModule_ProvideViewFactory.create(builder.juShiHuiPresenterModule);
    this.getCommonRepositoryProvider =
        new Factory<CommonRepository>() {
          // The builder's RepositoriesComponent is read once, when this factory is created, so
          // later setter calls on the builder do not change it.
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public CommonRepository get() {
            // Each get() calls RepositoriesComponent again; a null repository throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getCommonRepository(),
                "Cannot return null from a non-@Nullable component method");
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
    // The arguments run injector, view, common, user. Common comes before user here, which is the
    // reverse of HomePresenter.
    this.juShiHuiPresenterProvider =
        JuShiHuiPresenter_Factory.create(
            juShiHuiPresenterMembersInjector, provideViewProvider, getCommonRepositoryProvider, getUserRepositoryProvider);
    // Must follow the presenter provider, or it would be created with null.
    this.juShiHuiActivityMembersInjector = JuShiHuiActivity_MembersInjector.create(juShiHuiPresenterProvider);
  }

  @Override
  public void inject(JuShiHuiActivity juShiHuiActivity) {
    juShiHuiActivityMembersInjector.injectMembers(juShiHuiActivity);
  }

  public static final class Builder {
    private JuShiHuiPresenterModule juShiHuiPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {
    }

    public JuShiHuiComponent build() {
      // The module is checked before the repositories, so only the first missing dependency is
      // named.
      if (juShiHuiPresenterModule == null) {
        throw new IllegalStateException(JuShiHuiPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerJuShiHuiComponent(this);
    }

    public Builder juShiHuiPresenterModule(JuShiHuiPresenterModule juShiHuiPresenterModule) {
      // A null argument throws NullPointerException at once.
      this.juShiHuiPresenterModule = Preconditions.checkNotNull(juShiHuiPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
