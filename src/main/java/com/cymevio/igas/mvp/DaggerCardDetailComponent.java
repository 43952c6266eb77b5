/*
 * Connects a CardDetailActivity to a CardDetailPresenter built from a view provided by the
 * presenter module and a user repository fetched from the RepositoriesComponent. build() insists
 * on both inputs, and initialize() assigns the providers before the presenter factory that
 * consumes them. inject() then fills the activity through its members injector.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardDetailComponent implements CardDetailComponent {
  private Provider<CardDetailPresenter.View> getViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<CardDetailPresenter> cardDetailPresenterProvider;

  private MembersInjector<CardDetailActivity> cardDetailActivityMembersInjector;

  private DaggerCardDetailComponent(Builder builder) {
    // Builder.build() passes itself here. This check runs only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Comes before the presenter factory, which copies this field's value when called. Assigning
    // it later would pass null.
    this.getViewProvider = CardDetailPresenterModule_GetViewFactory.create(builder.cardDetailPresenterModule);

    // initialize() does not contact the RepositoriesComponent. Each get() asks it for the
    // repository anew.
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // Throws a NullPointerException with this message if the component yields null. Any
            // instance sharing across calls is set by the component.
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The noOp injector does no member injection on the presenter after construction. The view and
    // repository providers above must already be assigned.
    this.cardDetailPresenterProvider =
        CardDetailPresenter_Factory.create(
            MembersInjectors.<CardDetailPresenter>noOp(),
                getViewProvider,
            getUserRepositoryProvider);

    this.cardDetailActivityMembersInjector =
        CardDetailActivity_MembersInjector.create(cardDetailPresenterProvider);
  }

  @Override
  public void inject(CardDetailActivity activity) {
    cardDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CardDetailPresenterModule cardDetailPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * The module is checked first, so with neither input set the error reads
     * "com.cymevio.igas.mvp.CardDetailPresenterModule must be set".
     */
    public CardDetailComponent build() {
      if (cardDetailPresenterModule == null) {
        throw new IllegalStateException(
            CardDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardDetailComponent(this);
    }

    public Builder cardDetailPresenterModule(
        CardDetailPresenterModule cardDetailPresenterModule) {
      // Rejecting null here means build() only sees null when the setter was never called. A
      // second call keeps the later module.
      this.cardDetailPresenterModule = Preconditions.checkNotNull(cardDetailPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
