/*
 * Dagger factory for SelectCompanyPresenter. get() builds a new presenter from the view,
 * CommonRepository and UserRepository providers, then runs its members injector, which covers the
 * @Inject method setupListeners. create() is the static entry point taking the same four
 * dependencies. This class caches nothing, so each get() constructs a fresh presenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectCompanyPresenter_Factory implements Factory<SelectCompanyPresenter> {
  private final MembersInjector<SelectCompanyPresenter> selectCompanyPresenterMembersInjector;

  private final Provider<SelectCompanyPresenter.View> viewProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SelectCompanyPresenter_Factory(
      MembersInjector<SelectCompanyPresenter> selectCompanyPresenterMembersInjector,
      Provider<SelectCompanyPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The asserts only run when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert selectCompanyPresenterMembersInjector != null;
    this.selectCompanyPresenterMembersInjector = selectCompanyPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SelectCompanyPresenter get() {
    // The constructor runs first, so setupListeners sees the view field already set.
    return MembersInjectors.injectMembers(
        selectCompanyPresenterMembersInjector,
        new SelectCompanyPresenter(
            viewProvider.get(), commonRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<SelectCompanyPresenter> create(
      MembersInjector<SelectCompanyPresenter> selectCompanyPresenterMembersInjector,
      Provider<SelectCompanyPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SelectCompanyPresenter_Factory(
        selectCompanyPresenterMembersInjector,
        viewProvider,
        commonRepositoryProvider,
        userRepositoryProvider);
  }
}
