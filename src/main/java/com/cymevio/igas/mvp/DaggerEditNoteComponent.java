/*
 * Wires the edit-note screen. build() takes an EditNotePresenterModule and a
 * RepositoriesComponent, and initialize() builds providers for the user and meter repositories
 * plus the view. These feed the presenter provider, which backs the injector that inject() applies
 * to the activity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditNoteComponent implements EditNoteComponent {
  private Provider<UserRepository> getUserRepositoryProvider;

  /**
   * Like the user provider, it asks the RepositoriesComponent on every get(), with no caching
   * here.
   */
  private Provider<MeterRepository> getMeterRepositoryProvider;

  private Provider<EditNotePresenter.View> getViewProvider;

  private Provider<EditNotePresenter> editNotePresenterProvider;

  private MembersInjector<EditNoteActivity> editNoteActivityMembersInjector;

  /**
   * Called only by Builder.build() once both parts are set.
   */
  private DaggerEditNoteComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // getUserRepository() is called on each get(), and a null return throws NullPointerException
    // with the message below.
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

    this.getMeterRepositoryProvider =
        new Factory<MeterRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public MeterRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getMeterRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getViewProvider =
        EditNotePresenterModule_GetViewFactory.create(builder.editNotePresenterModule);

    // Must run after the user, meter and view providers are assigned, since it reads their fields;
    // noOp() means no member injection for the presenter.
    this.editNotePresenterProvider =
        EditNotePresenter_Factory.create(
            MembersInjectors.<EditNotePresenter>noOp(),
            getUserRepositoryProvider,
            getMeterRepositoryProvider,
            getViewProvider);

    // Needs the finished presenter provider, so it is built last.
    this.editNoteActivityMembersInjector =
        EditNoteActivity_MembersInjector.create(editNotePresenterProvider);
  }

  @Override
  public void inject(EditNoteActivity activity) {
    editNoteActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private EditNotePresenterModule editNotePresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * With both parts missing, the module check fires first and the message names
     * EditNotePresenterModule.
     */
    public EditNoteComponent build() {
      if (editNotePresenterModule == null) {
        throw new IllegalStateException(
            EditNotePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditNoteComponent(this);
    }

    public Builder editNotePresenterModule(EditNotePresenterModule editNotePresenterModule) {
      // Null is rejected here with NullPointerException rather than later in build().
      this.editNotePresenterModule = Preconditions.checkNotNull(editNotePresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
