/*
 * Connects a SelectCompanyActivity to its presenter through Dagger providers. A caller gets a
 * Builder from builder(), sets a SelectCompanyPresenterModule and a RepositoriesComponent, and
 * calls build(), which checks both before constructing. Initialize then links several pieces into
 * a presenter provider: a presenter members injector, the module's view provider, and providers
 * for the common and user repositories. The activity's members injector is built from that
 * presenter provider. inject passes each activity to this one fixed chain.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSelectCompanyComponent implements SelectCompanyComponent {
  private Provider<SelectCompanyPresenter.View> provideViewProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<SelectCompanyPresenter> selectCompanyPresenterProvider;

  private MembersInjector<SelectCompanyPresenter> selectCompanyPresenterMembersInjector;

  private MembersInjector<SelectCompanyActivity> selectCompanyActivityMembersInjector;

  private DaggerSelectCompanyComponent(Builder builder) {
    // Only evaluated when assertions are enabled. build() is the sole caller and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned first because the presenter factory below reads this field. This file hands the
    // factory a SelectCompanyPresenter_MembersInjector rather than the no-op injector used by the
    // other components in this package.
    this.selectCompanyPresenterMembersInjector = SelectCompanyPresenter_MembersInjector.create();

    this.provideViewProvider =
        SelectCompanyPresenterModule_ProvideViewFactory.create(
            builder.selectCompanyPresenterModule);

    // Holds its own copy of the RepositoriesComponent reference taken during initialize. Every
    // get() calls getCommonRepository() again, with no caching here, and throws
    // NullPointerException if that returns null.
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

    // Same pattern as the common-repository factory, with a separate captured reference; each
    // get() re-fetches the UserRepository and rejects null.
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

    // Reads four fields, so all four must be assigned above this point; reordering would pass null
    // providers into the factory.
    this.selectCompanyPresenterProvider =
        SelectCompanyPresenter_Factory.create(
            selectCompanyPresenterMembersInjector,
            provideViewProvider,
            getCommonRepositoryProvider,
            getUserRepositoryProvider);

    this.selectCompanyActivityMembersInjector =
        SelectCompanyActivity_MembersInjector.create(selectCompanyPresenterProvider);
  }

  @Override
  public void inject(SelectCompanyActivity activity) {
    selectCompanyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SelectCompanyPresenterModule selectCompanyPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public SelectCompanyComponent build() {
      // With both values missing, the module check fires first and its canonical name appears in
      // the message.
      if (selectCompanyPresenterModule == null) {
        throw new IllegalStateException(
            SelectCompanyPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectCompanyComponent(this);
    }

    public Builder selectCompanyPresenterModule(
        SelectCompanyPresenterModule selectCompanyPresenterModule) {
      // Rejects null immediately with NullPointerException, so build() can only fail for a setter
      // that was never called; repeated calls keep the last value.
      this.selectCompanyPresenterModule = Preconditions.checkNotNull(selectCompanyPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
