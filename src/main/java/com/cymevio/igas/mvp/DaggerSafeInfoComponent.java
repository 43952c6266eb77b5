/*
 * Connects a SafeInfoActivity to its presenter through Dagger providers. A caller gets a Builder
 * from builder(), supplies a SafeInfoPresenterModule and a RepositoriesComponent, then calls
 * build(). The constructor runs initialize once. That call chains the view provider and a
 * common-repository provider into the presenter provider, and that provider into the activity's
 * members injector. The fields are assigned only in initialize, so each later inject call reuses
 * the same provider graph.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSafeInfoComponent implements SafeInfoComponent {
  private Provider<SafeInfoPresenter.View> getViewProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<SafeInfoPresenter> safeInfoPresenterProvider;

  private MembersInjector<SafeInfoActivity> safeInfoActivityMembersInjector;

  private DaggerSafeInfoComponent(Builder builder) {
    // The assert only runs when the JVM has assertions enabled. The constructor is private and
    // build() is its only caller, always passing its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getViewProvider =
        SafeInfoPresenterModule_GetViewFactory.create(builder.safeInfoPresenterModule);

    // Copies the RepositoriesComponent reference when initialize runs, so a later setter call on
    // the builder does not change this component. Each get() asks that component again and throws
    // NullPointerException with this message if it returns null.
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

    // Must come after both provider fields above are assigned, because their current values are
    // passed here; moved earlier, null would be passed in. The no-op members injector means
    // nothing is field-injected into the presenter.
    this.safeInfoPresenterProvider =
        SafeInfoPresenter_Factory.create(
            MembersInjectors.<SafeInfoPresenter>noOp(),
            getViewProvider,
            getCommonRepositoryProvider);

    this.safeInfoActivityMembersInjector =
        SafeInfoActivity_MembersInjector.create(safeInfoPresenterProvider);
  }

  @Override
  public void inject(SafeInfoActivity activity) {
    safeInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SafeInfoPresenterModule safeInfoPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public SafeInfoComponent build() {
      // The checks run in this order, so when neither value is set the exception names the module,
      // not RepositoriesComponent.
      if (safeInfoPresenterModule == null) {
        throw new IllegalStateException(
            SafeInfoPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSafeInfoComponent(this);
    }

    public Builder safeInfoPresenterModule(SafeInfoPresenterModule safeInfoPresenterModule) {
      // A null argument throws NullPointerException here, so build() sees a null field only if
      // this setter was never called. A second call overwrites the first value.
      this.safeInfoPresenterModule = Preconditions.checkNotNull(safeInfoPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
