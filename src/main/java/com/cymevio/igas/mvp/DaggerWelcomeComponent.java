/*
 * Wires WelcomeActivity with two presenters. A WelcomePresenter is built from the welcome view and
 * the common and user repositories. An UpdatePresenter is built from the update view, the common
 * repository and a Boolean flag. Both modules and the RepositoriesComponent must be set before
 * build(). The common repository provider is shared by the two presenters, and inject fills the
 * activity through one members injector.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWelcomeComponent implements WelcomeComponent {
  private Provider<UpdatePresenter> updatePresenterProvider;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private Provider<WelcomePresenter.View> provideViewProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private MembersInjector<WelcomePresenter> welcomePresenterMembersInjector;

  private MembersInjector<UpdatePresenter> updatePresenterMembersInjector;

  private Provider<Boolean> isShowDetailProvider;

  private Provider<UpdatePresenter.View> getViewProvider;

  private DaggerWelcomeComponent(Builder builder) {
    // Evaluated only when assertions are enabled; build has already checked all three inputs.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Unlike the noOp injectors in the sibling components, this injector is created and passed to
    // the presenter factory; it takes no providers.
    this.welcomePresenterMembersInjector = WelcomePresenter_MembersInjector.create();

    this.provideViewProvider =
        WelcomePresenterModule_ProvideViewFactory.create(builder.welcomePresenterModule);

    this.getCommonRepositoryProvider =
        new Factory<CommonRepository>() {
          // Copied from the builder when the provider is created, not looked up on each call.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public CommonRepository get() {
            // Every get calls the repositories component afresh; a null result throws
            // NullPointerException.
            return Preconditions.checkNotNull(
                repositoriesComponent.getCommonRepository(),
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

    // All four inputs must already be assigned above, or null would be captured.
    this.welcomePresenterProvider =
        WelcomePresenter_Factory.create(
            welcomePresenterMembersInjector,
            provideViewProvider,
            getCommonRepositoryProvider,
            getUserRepositoryProvider);

    this.updatePresenterMembersInjector = UpdatePresenter_MembersInjector.create();

    // The view and the Boolean flag below both come from the same UpdatePresenterModule instance.
    this.getViewProvider = UpdatePresenterModule_GetViewFactory.create(builder.updatePresenterModule);

    // Boolean value passed to UpdatePresenter, supplied through the update module.
    this.isShowDetailProvider =
        UpdatePresenterModule_IsShowDetailFactory.create(builder.updatePresenterModule);

    // Takes getCommonRepositoryProvider from above, so both presenters share that provider.
    this.updatePresenterProvider =
        UpdatePresenter_Factory.create(
            updatePresenterMembersInjector,
            getViewProvider,
            getCommonRepositoryProvider,
            isShowDetailProvider);

    // Needs both presenter providers, so it is created last.
    this.welcomeActivityMembersInjector =
        WelcomeActivity_MembersInjector.create(welcomePresenterProvider, updatePresenterProvider);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    // Sets both presenter fields on the activity.
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WelcomePresenterModule welcomePresenterModule;

    private UpdatePresenterModule updatePresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * Checks the welcome module, then the update module, then the repositories component, and
     * throws IllegalStateException naming the first one missing.
     */
    public WelcomeComponent build() {
      if (welcomePresenterModule == null) {
        throw new IllegalStateException(
            WelcomePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (updatePresenterModule == null) {
        throw new IllegalStateException(
            UpdatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWelcomeComponent(this);
    }

    public Builder welcomePresenterModule(WelcomePresenterModule welcomePresenterModule) {
      // Null is rejected immediately with NullPointerException.
      this.welcomePresenterModule = Preconditions.checkNotNull(welcomePresenterModule);
      return this;
    }

    public Builder updatePresenterModule(UpdatePresenterModule updatePresenterModule) {
      this.updatePresenterModule = Preconditions.checkNotNull(updatePresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
