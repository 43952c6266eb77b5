/*
 * Connects a CardManageActivity to a CardManagerPresenter whose dependencies are a view from the
 * CardManagerPresenterModule and a user repository from the RepositoriesComponent. The Builder
 * must receive both before build(), and initialize() wires getVeiwProvider and the repository
 * provider into the presenter factory. inject() passes the activity to a members injector backed
 * by that presenter provider.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardManagerComponent implements CardManagerComponent {
  private Provider<CardManagerPresenter.View> getVeiwProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<CardManagerPresenter> cardManagerPresenterProvider;

  private MembersInjector<CardManageActivity> cardManageActivityMembersInjector;

  private DaggerCardManagerComponent(Builder builder) {
    // Only reachable from Builder.build() with the builder itself. The assert applies only with
    // assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must be assigned before the presenter factory call below, which reads the field at that
    // moment.
    this.getVeiwProvider =
        CardManagerPresenterModule_GetVeiwFactory.create(builder.cardManagerPresenterModule);

    // The RepositoriesComponent captured here is queried on every get(), not during initialize().
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // A null user repository produces a NullPointerException with this message instead of
            // reaching the presenter.
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The noOp injector means the presenter gets no member injection beyond its constructor
    // arguments.
    this.cardManagerPresenterProvider =
        CardManagerPresenter_Factory.create(
            MembersInjectors.<CardManagerPresenter>noOp(),
            getVeiwProvider,
            getUserRepositoryProvider);

    // Depends on the presenter provider, so it is assigned last. inject() uses only this injector.
    this.cardManageActivityMembersInjector =
        CardManageActivity_MembersInjector.create(cardManagerPresenterProvider);
  }

  @Override
  public void inject(CardManageActivity activity) {
    cardManageActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CardManagerPresenterModule cardManagerPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The module check comes first, so if both are missing the message is
     * "com.cymevio.igas.mvp.CardManagerPresenterModule must be set".
     */
    public CardManagerComponent build() {
      if (cardManagerPresenterModule == null) {
        throw new IllegalStateException(
            CardManagerPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardManagerComponent(this);
    }

    public Builder cardManagerPresenterModule(
        CardManagerPresenterModule cardManagerPresenterModule) {
      // Throws a NullPointerException on null, so build() sees null only for a setter that was
      // never called. Repeat calls overwrite the value.
      this.cardManagerPresenterModule = Preconditions.checkNotNull(cardManagerPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
