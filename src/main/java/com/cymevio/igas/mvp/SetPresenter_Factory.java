/*
 * Builds a SetPresenter for Dagger: each get() pulls a view and a UserRepository from its
 * providers, passes them to the constructor, then runs the members injector on the new instance
 * and returns it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetPresenter_Factory implements Factory<SetPresenter> {
  private final MembersInjector<SetPresenter> setPresenterMembersInjector;
  private final Provider<SetPresenter.View> viewProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public SetPresenter_Factory(
      MembersInjector<SetPresenter> setPresenterMembersInjector,
      Provider<SetPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts take effect only when the JVM runs with assertions enabled; without them a
    // null provider fails later inside get().
    assert setPresenterMembersInjector != null;
    this.setPresenterMembersInjector = setPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SetPresenter get() {
    // Construction comes before member injection, so any @Inject fields or methods on SetPresenter
    // see a fully built object.
    return MembersInjectors.injectMembers(
        setPresenterMembersInjector,
        new SetPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<SetPresenter> create(
      MembersInjector<SetPresenter> setPresenterMembersInjector,
      Provider<SetPresenter.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SetPresenter_Factory(
        setPresenterMembersInjector, viewProvider, userRepositoryProvider);
  }
}
