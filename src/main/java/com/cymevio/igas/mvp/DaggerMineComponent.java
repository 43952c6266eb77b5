/*
 * Wires a MineFragment to a MinePresenter through Dagger, using only a view provider and a user
 * repository provider. Builder requires a MinePresenterModule and a RepositoriesComponent.
 * initialize() chains these into a presenter provider and the fragment's members injector, and
 * inject() reuses that chain on every call.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineComponent implements MineComponent {
  private Provider<MinePresenter.View> getViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private DaggerMineComponent(Builder builder) {
    assert builder != null;
    // Checked only with assertions enabled; build() passes itself.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Assigned before the presenter factory below reads it.
    this.getViewProvider = MinePresenterModule_GetViewFactory.create(builder.minePresenterModule);
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // Captured when this factory is created, so later builder changes do not affect this
          // component.
          private final RepositoriesComponent repositoriesComponent = builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // Each get() queries RepositoriesComponent again; a null repository throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.minePresenterProvider =
        MinePresenter_Factory.create(
            MembersInjectors.<MinePresenter>noOp(), getViewProvider, getUserRepositoryProvider);
    // Created after minePresenterProvider exists, or it would receive null.
    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(minePresenterProvider);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  public static final class Builder {
    private RepositoriesComponent repositoriesComponent;

    private MinePresenterModule minePresenterModule;

    private Builder() {
    }

    public MineComponent build() {
      // Only the first missing dependency is reported, and the module is checked first.
      if (minePresenterModule == null) {
        throw new IllegalStateException(MinePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }

    public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
      this.minePresenterModule = Preconditions.checkNotNull(minePresenterModule);
      return this;
    }
  }
}
