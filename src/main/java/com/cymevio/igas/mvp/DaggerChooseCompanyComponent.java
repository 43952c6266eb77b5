/*
 * Wires the choose-company screen by turning a ChooseCompanyPresenterModule and a
 * RepositoriesComponent into a chain of providers. Three providers fetch the common, electricity
 * and water repositories from the RepositoriesComponent, and a fourth takes the view from the
 * module. All four feed the presenter provider, which backs the injector that inject() hands the
 * activity to. Both parts must be given to the Builder before build(), which refuses to create the
 * component otherwise.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.ElectricityRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.WaterRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseCompanyComponent implements ChooseCompanyComponent {
  /**
   * Each repository provider calls the RepositoriesComponent captured when initialize ran, with no
   * caching at this level, so every get() asks that component again.
   */
  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<ElectricityRepository> getElectricityRepositoryProvider;

  private Provider<WaterRepository> getWaterRepositoryProvider;

  private Provider<ChooseCompanyPresenter.View> getViewProvider;

  private Provider<ChooseCompanyPresenter> chooseCompanyPresenterProvider;

  private MembersInjector<ChooseCompanyActivity> chooseCompanyActivityMembersInjector;

  /**
   * Reached through Builder.build(), which has already rejected a missing module or component; the
   * assert is checked only when assertions are enabled.
   */
  private DaggerChooseCompanyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The factory copies the component reference when initialize runs, and get() calls
    // getCommonRepository() on each request; a null result becomes a NullPointerException with the
    // message below rather than reaching the presenter.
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

    this.getElectricityRepositoryProvider =
        new Factory<ElectricityRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public ElectricityRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getElectricityRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getWaterRepositoryProvider =
        new Factory<WaterRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public WaterRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getWaterRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getViewProvider =
        ChooseCompanyPresenterModule_GetViewFactory.create(
            builder.chooseCompanyPresenterModule);

    // Must come after the four providers above, because they are read from fields here and would
    // still be null if this ran first; noOp() gives the presenter no member injection beyond its
    // factory arguments.
    this.chooseCompanyPresenterProvider =
        ChooseCompanyPresenter_Factory.create(
            MembersInjectors.<ChooseCompanyPresenter>noOp(),
            getCommonRepositoryProvider,
            getElectricityRepositoryProvider,
            getWaterRepositoryProvider,
            getViewProvider);

    // Built last because it needs the finished presenter provider.
    this.chooseCompanyActivityMembersInjector =
        ChooseCompanyActivity_MembersInjector.create(chooseCompanyPresenterProvider);
  }

  @Override
  public void inject(ChooseCompanyActivity activity) {
    chooseCompanyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChooseCompanyPresenterModule chooseCompanyPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * Checks run in this order, so builder().repositoriesComponent(rc).build() throws
     * IllegalStateException whose message ends in "ChooseCompanyPresenterModule must be set".
     */
    public ChooseCompanyComponent build() {
      if (chooseCompanyPresenterModule == null) {
        throw new IllegalStateException(
            ChooseCompanyPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseCompanyComponent(this);
    }

    public Builder chooseCompanyPresenterModule(
        ChooseCompanyPresenterModule chooseCompanyPresenterModule) {
      // A null argument fails here with NullPointerException instead of in build(); calling the
      // setter again replaces the earlier module.
      this.chooseCompanyPresenterModule = Preconditions.checkNotNull(chooseCompanyPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
