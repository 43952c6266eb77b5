/*
 * Builds a MinePresenter for Dagger. get() takes a View and a UserRepository from the held
 * providers and passes them to the constructor. It then runs the members injector over the new
 * object. The static create method bundles the three dependencies into a Factory.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> minePresenterMembersInjector;

  private final Provider<MinePresenter.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MinePresenter_Factory(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<MinePresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later inside get().
    assert minePresenterMembersInjector != null;
    this.minePresenterMembersInjector = minePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MinePresenter get() {
    // Constructor injection happens first, then field injection through the members injector;
    // MembersInjectors.injectMembers returns the same instance it was given. Each get() asks both
    // providers again.
    return MembersInjectors.injectMembers(
        minePresenterMembersInjector,
        new MinePresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<MinePresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MinePresenter_Factory(
        minePresenterMembersInjector, viewProvider, userRepositoryProvider);
  }
}
