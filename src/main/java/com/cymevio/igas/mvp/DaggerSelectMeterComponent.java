/*
 * Connects a SelectMeterActivity to its presenter through Dagger providers. A Builder from
 * builder() takes a SelectMeterPresenterModule and a RepositoriesComponent, and build() refuses to
 * continue unless both are set. Initialize draws two providers from that single module instance:
 * one for the view and one for a MeterTypeEnum array. It combines them with a user-repository
 * provider into the presenter provider. That presenter provider feeds the activity's members
 * injector, which inject applies to each activity passed in.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.enums.MeterTypeEnum;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSelectMeterComponent implements SelectMeterComponent {
  private Provider<SelectMeterPresenter.SelectMeterView> providsViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<MeterTypeEnum[]> providsMeterTypeEnumProvider;

  private Provider<SelectMeterPresenter> selectMeterPresenterProvider;

  private MembersInjector<SelectMeterActivity> selectMeterActivityMembersInjector;

  private DaggerSelectMeterComponent(Builder builder) {
    // Checked only under enabled assertions; the private constructor is reached solely from
    // build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providsViewProvider =
        SelectMeterPresenterModule_ProvidsViewFactory.create(builder.selectMeterPresenterModule);

    // Captures the RepositoriesComponent at initialize time. Each get() calls getUserRepository()
    // anew and throws NullPointerException with this message on a null result.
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

    // Backed by the same module instance as the view provider, so both values come from whatever
    // that one module was built with.
    this.providsMeterTypeEnumProvider =
        SelectMeterPresenterModule_ProvidsMeterTypeEnumFactory.create(
            builder.selectMeterPresenterModule);

    // All three provider fields must already be assigned, since their values are read here; a
    // no-op injector is passed for the presenter's own members.
    this.selectMeterPresenterProvider =
        SelectMeterPresenter_Factory.create(
            MembersInjectors.<SelectMeterPresenter>noOp(),
            providsViewProvider,
            getUserRepositoryProvider,
            providsMeterTypeEnumProvider);

    this.selectMeterActivityMembersInjector =
        SelectMeterActivity_MembersInjector.create(selectMeterPresenterProvider);
  }

  @Override
  public void inject(SelectMeterActivity activity) {
    selectMeterActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SelectMeterPresenterModule selectMeterPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public SelectMeterComponent build() {
      // Order of checks decides the message: if neither is set, only the module is reported.
      if (selectMeterPresenterModule == null) {
        throw new IllegalStateException(
            SelectMeterPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectMeterComponent(this);
    }

    public Builder selectMeterPresenterModule(
        SelectMeterPresenterModule selectMeterPresenterModule) {
      // NullPointerException on null input, so a null field at build() means the setter was never
      // called; a second call replaces the value.
      this.selectMeterPresenterModule = Preconditions.checkNotNull(selectMeterPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
