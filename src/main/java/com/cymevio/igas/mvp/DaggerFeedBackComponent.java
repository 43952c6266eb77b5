/*
 * Wires the feedback screen from a FeedBackPresenterModule and a RepositoriesComponent. The user
 * repository provider and the module's view provider feed the presenter provider, which backs the
 * injector used by inject(); build() refuses to proceed unless both parts were set.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedBackComponent implements FeedBackComponent {
  /**
   * Calls getUserRepository() on the captured component at each get(), throwing
   * NullPointerException if it returns null.
   */
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<FeedBackPresenter.View> getViewProvider;

  private Provider<FeedBackPresenter> feedBackPresenterProvider;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  /**
   * Reached only after Builder.build() has checked both parts.
   */
  private DaggerFeedBackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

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

    this.getViewProvider =
        FeedBackPresenterModule_GetViewFactory.create(builder.feedBackPresenterModule);

    // Depends on the two providers above being assigned first; noOp() gives the presenter no
    // member injection.
    this.feedBackPresenterProvider =
        FeedBackPresenter_Factory.create(
            MembersInjectors.<FeedBackPresenter>noOp(), getUserRepositoryProvider, getViewProvider);

    // Built last because it needs the presenter provider.
    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(feedBackPresenterProvider);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    feedBackActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FeedBackPresenterModule feedBackPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The module is checked first, so with nothing set the message names FeedBackPresenterModule.
     */
    public FeedBackComponent build() {
      if (feedBackPresenterModule == null) {
        throw new IllegalStateException(
            FeedBackPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }

    public Builder feedBackPresenterModule(FeedBackPresenterModule feedBackPresenterModule) {
      // Null fails here with NullPointerException; a second call replaces the first value.
      this.feedBackPresenterModule = Preconditions.checkNotNull(feedBackPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
