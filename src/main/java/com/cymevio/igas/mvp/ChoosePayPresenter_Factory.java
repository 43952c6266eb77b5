/*
 * Creates a new ChoosePayPresenter on every get(). It fills the constructor from the user
 * repository and View providers, then runs the members injector on the instance before returning
 * it. Nothing is cached, and create only wraps the constructor.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChoosePayPresenter_Factory implements Factory<ChoosePayPresenter> {
  private final MembersInjector<ChoosePayPresenter> choosePayPresenterMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ChoosePayPresenter.View> viewProvider;

  public ChoosePayPresenter_Factory(MembersInjector<ChoosePayPresenter> choosePayPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChoosePayPresenter.View> viewProvider) {  
    // Null checks here apply only when assertions are enabled.
    assert choosePayPresenterMembersInjector != null;
    this.choosePayPresenterMembersInjector = choosePayPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * The argument order follows the constructor, user repository then view; each get() asks both
   * providers again.
   */
  @Override
  public ChoosePayPresenter get() {  
    return MembersInjectors.injectMembers(
        choosePayPresenterMembersInjector, new ChoosePayPresenter(
        userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<ChoosePayPresenter> create(MembersInjector<ChoosePayPresenter> choosePayPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChoosePayPresenter.View> viewProvider) {  
    return new ChoosePayPresenter_Factory(choosePayPresenterMembersInjector, userRepositoryProvider, viewProvider);
  }
}
