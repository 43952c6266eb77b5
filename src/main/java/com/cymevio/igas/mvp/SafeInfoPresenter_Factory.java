/*
 * Makes a new SafeInfoPresenter on each get(). It passes the view and CommonRepository from their
 * providers to the constructor, then runs the SafeInfoPresenter members injector on the result
 * before returning it. create only stores the three dependencies.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a SafeInfoPresenter from the view and the common repository, then applies member
 * injection.
 */
public final class SafeInfoPresenter_Factory implements Factory<SafeInfoPresenter> {
  /**
   * Applied after construction, so whatever it does sees the fields the constructor set.
   */
  private final MembersInjector<SafeInfoPresenter> safeInfoPresenterMembersInjector;
  private final Provider<SafeInfoPresenter.View> viewProvider;
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SafeInfoPresenter_Factory(
      MembersInjector<SafeInfoPresenter> safeInfoPresenterMembersInjector,
      Provider<SafeInfoPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    // These asserts run only with assertions on. Otherwise a null provider fails later, inside
    // get().
    assert safeInfoPresenterMembersInjector != null;
    this.safeInfoPresenterMembersInjector = safeInfoPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SafeInfoPresenter get() {
    // Nothing is cached; every call builds a separate presenter.
    return MembersInjectors.injectMembers(
        safeInfoPresenterMembersInjector,
        new SafeInfoPresenter(viewProvider.get(), commonRepositoryProvider.get()));
  }

  public static Factory<SafeInfoPresenter> create(
      MembersInjector<SafeInfoPresenter> safeInfoPresenterMembersInjector,
      Provider<SafeInfoPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SafeInfoPresenter_Factory(
        safeInfoPresenterMembersInjector, viewProvider, commonRepositoryProvider);
  }
}
