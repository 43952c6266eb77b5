/*
 * Connects a SetActivity to its presenter through Dagger providers. Unlike the other builders in
 * this package, the Builder takes a SetPresenterView instance in the module slot, plus a
 * RepositoriesComponent. Initialize pulls the view provider from that object and a user-repository
 * provider from the component. It combines both into the presenter provider and then into the
 * activity's members injector. inject runs that injector on each activity given to it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSetComponent implements SetComponent {
  private Provider<SetPresenter.View> getViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<SetPresenter> setPresenterProvider;

  private MembersInjector<SetActivity> setActivityMembersInjector;

  private DaggerSetComponent(Builder builder) {
    // Evaluated only with assertions enabled; build() is the only caller.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view provider comes from the SetPresenterView object held by the builder, which fills
    // the role a presenter module plays in the sibling components.
    this.getViewProvider = SetPresenterView_GetViewFactory.create(builder.setPresenterView);

    // Captures the component reference at initialize time. Each get() fetches the UserRepository
    // again and throws NullPointerException with this message if it is null.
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

    // Must follow both assignments above, since it reads those fields; the presenter itself gets a
    // no-op members injector.
    this.setPresenterProvider =
        SetPresenter_Factory.create(
            MembersInjectors.<SetPresenter>noOp(), getViewProvider, getUserRepositoryProvider);

    this.setActivityMembersInjector = SetActivity_MembersInjector.create(setPresenterProvider);
  }

  @Override
  public void inject(SetActivity activity) {
    setActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SetPresenterView setPresenterView;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public SetComponent build() {
      // With neither value set, this check runs first, so the message names SetPresenterView.
      if (setPresenterView == null) {
        throw new IllegalStateException(
            SetPresenterView.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSetComponent(this);
    }

    public Builder setPresenterView(SetPresenterView setPresenterView) {
      // NullPointerException on null input; calling again replaces the stored value.
      this.setPresenterView = Preconditions.checkNotNull(setPresenterView);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
