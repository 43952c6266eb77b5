/*
 * Connects a ShareActivity to its presenter through Dagger providers. A caller takes a Builder
 * from builder(), sets a SharePresenterModule and a RepositoriesComponent, and calls build(),
 * which checks both before constructing. Initialize builds a view provider from the module and a
 * common-repository provider backed by the component. It passes both to the presenter factory,
 * then wraps the resulting presenter provider in the activity's members injector. inject applies
 * that fixed injector to each activity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShareComponent implements ShareComponent {
  private Provider<SharePresenter.View> getViewProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<SharePresenter> sharePresenterProvider;

  private MembersInjector<ShareActivity> shareActivityMembersInjector;

  private DaggerShareComponent(Builder builder) {
    // Only evaluated when assertions are enabled; build() always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getViewProvider = SharePresenterModule_GetViewFactory.create(builder.sharePresenterModule);

    // Holds the RepositoriesComponent reference captured during initialize. Every get() calls
    // getCommonRepository() again and throws NullPointerException with this message if it returns
    // null.
    this.getCommonRepositoryProvider =
        new Factory<CommonRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public CommonRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getCommonRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Depends on both fields above already being set; placed earlier it would receive null
    // providers. A no-op injector stands in for presenter member injection.
    this.sharePresenterProvider =
        SharePresenter_Factory.create(
            MembersInjectors.<SharePresenter>noOp(), getViewProvider, getCommonRepositoryProvider);

    this.shareActivityMembersInjector = ShareActivity_MembersInjector.create(sharePresenterProvider);
  }

  @Override
  public void inject(ShareActivity activity) {
    shareActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SharePresenterModule sharePresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public ShareComponent build() {
      // Module is checked before the component, so if both are unset the message names
      // SharePresenterModule.
      if (sharePresenterModule == null) {
        throw new IllegalStateException(
            SharePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShareComponent(this);
    }

    public Builder sharePresenterModule(SharePresenterModule sharePresenterModule) {
      // Rejects null at once with NullPointerException, leaving build() to catch only a setter
      // that was never called.
      this.sharePresenterModule = Preconditions.checkNotNull(sharePresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
