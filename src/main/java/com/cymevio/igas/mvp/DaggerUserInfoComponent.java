/*
 * Connects a UserInfoActivity to its presenter through Dagger providers. A caller obtains a
 * Builder from builder(), supplies a UserInfoPresenterModule and a RepositoriesComponent, and
 * calls build(). The constructor then runs initialize exactly once. That call derives a view
 * provider from the module and a user-repository provider from the component, passes both into the
 * presenter provider, and wraps that in the activity's members injector. inject reuses this chain
 * for every activity it receives.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserInfoComponent implements UserInfoComponent {
  private Provider<UserInfoPresenter.View> getViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<UserInfoPresenter> userInfoPresenterProvider;

  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private DaggerUserInfoComponent(Builder builder) {
    // Checked only under enabled assertions; the private constructor is reached solely through
    // build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getViewProvider =
        UserInfoPresenterModule_GetViewFactory.create(builder.userInfoPresenterModule);

    // Copies the component reference during initialize. Each get() calls getUserRepository() anew
    // and throws NullPointerException with this message on a null result.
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

    // Reads the view and repository provider fields, so it must come after both assignments; the
    // presenter receives a no-op members injector.
    this.userInfoPresenterProvider =
        UserInfoPresenter_Factory.create(
            MembersInjectors.<UserInfoPresenter>noOp(), getViewProvider, getUserRepositoryProvider);

    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(userInfoPresenterProvider);
  }

  @Override
  public void inject(UserInfoActivity activity) {
    userInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserInfoPresenterModule userInfoPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public UserInfoComponent build() {
      // When both values are missing, this check wins and only the module is named.
      if (userInfoPresenterModule == null) {
        throw new IllegalStateException(
            UserInfoPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserInfoComponent(this);
    }

    public Builder userInfoPresenterModule(UserInfoPresenterModule userInfoPresenterModule) {
      // NullPointerException on null input, so the field is null at build() only if this was never
      // called; a later call overwrites it.
      this.userInfoPresenterModule = Preconditions.checkNotNull(userInfoPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
