/*
 * Assembles what WriteCardActivity needs and injects its presenter field. Builder demands a
 * WriteCardPresenterModule and a RepositoriesComponent. initialize then wires providers in
 * dependency order: the view comes from the module, and the meter and user repositories are pulled
 * from the RepositoriesComponent on each request. Those three feed the presenter provider, which
 * in turn feeds the activity injector that inject uses.
 */
package com.cymevio.igas.activity.seltaza;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWriteCardComponent implements WriteCardComponent {
  private Provider<WriteCardPresenter.View> getViewProvider;
  private Provider<MeterRepository> getMeterRepositoryProvider;
  private Provider<UserRepository> getUserRepositoryProvider;
  private Provider<WriteCardPresenter> writeCardPresenterProvider;
  private MembersInjector<WriteCardPresenter> writeCardPresenterMembersInjector;
  private MembersInjector<WriteCardActivity> writeCardActivityMembersInjector;

  private DaggerWriteCardComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: writeCardPresenterProvider must be created after the view and repository
   * providers it receives, and writeCardActivityMembersInjector after writeCardPresenterProvider,
   * or each would capture a null field.
   */
  private void initialize(final Builder builder) {

    this.writeCardPresenterMembersInjector =
        WriteCardPresenter_MembersInjector.create();

    this.getViewProvider =
        WriteCardPresenterModule_GetViewFactory.create(builder.writeCardPresenterModule);

    // Copies builder.repositoriesComponent into its own field when created and queries it again on
    // every get(); a null return fails here with the given message instead of reaching the
    // presenter.
    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public MeterRepository get() {
            return
                Preconditions.checkNotNull(
                    repositoriesComponent.getMeterRepository(),
                    "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern as the meter provider, applied to the user repository.
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            return
                Preconditions.checkNotNull(
                    repositoriesComponent.getUserRepository(),
                    "Cannot return null from a non-@Nullable component method");
          }
        };

    this.writeCardPresenterProvider =
        WriteCardPresenter_Factory.create(
            writeCardPresenterMembersInjector,
            getViewProvider,
            getMeterRepositoryProvider,
            getUserRepositoryProvider);

    this.writeCardActivityMembersInjector =
        WriteCardActivity_MembersInjector.create(writeCardPresenterProvider);
  }

  /**
   * Each call sets activity.presenter from writeCardPresenterProvider.
   */
  @Override
  public void inject(WriteCardActivity activity) {
    writeCardActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WriteCardPresenterModule writeCardPresenterModule;
    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * Both dependencies are required; a missing one throws IllegalStateException naming its type,
     * so the component is never built half-wired.
     */
    public WriteCardComponent build() {
      if (writeCardPresenterModule == null) {
        throw new IllegalStateException(
            WriteCardPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWriteCardComponent(this);
    }

    /**
     * Null is rejected at once, so a bad argument fails here rather than later in build.
     */
    public Builder writeCardPresenterModule(WriteCardPresenterModule writeCardPresenterModule) {
      this.writeCardPresenterModule = Preconditions.checkNotNull(writeCardPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
