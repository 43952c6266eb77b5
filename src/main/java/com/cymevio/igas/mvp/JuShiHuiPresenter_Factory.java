/*
 * Caches no presenter: every get() resolves the three providers again and builds a new
 * JuShiHuiPresenter, whose setupListeners runs through the injector before it is returned. Whether
 * repositories are shared between presenters depends on the providers handed to create.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a JuShiHuiPresenter from the view and the common and user repositories, then applies
 * member injection.
 */
public final class JuShiHuiPresenter_Factory implements Factory<JuShiHuiPresenter> {
  private final MembersInjector<JuShiHuiPresenter> juShiHuiPresenterMembersInjector;
  private final Provider<JuShiHuiPresenter.View> viewProvider;
  private final Provider<CommonRepository> commonRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public JuShiHuiPresenter_Factory(
      MembersInjector<JuShiHuiPresenter> juShiHuiPresenterMembersInjector,
      Provider<JuShiHuiPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Providers are stored unresolved, so nothing is fetched until get(); the asserts check for
    // null only when assertions are enabled.
    assert juShiHuiPresenterMembersInjector != null;
    this.juShiHuiPresenterMembersInjector = juShiHuiPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public JuShiHuiPresenter get() {
    // The constructor order is view, common repository, user repository; injectMembers returns the
    // same instance after setupListeners has handed it to the view.
    return MembersInjectors.injectMembers(
        juShiHuiPresenterMembersInjector,
        new JuShiHuiPresenter(
            viewProvider.get(), commonRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<JuShiHuiPresenter> create(
      MembersInjector<JuShiHuiPresenter> juShiHuiPresenterMembersInjector,
      Provider<JuShiHuiPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new JuShiHuiPresenter_Factory(
        juShiHuiPresenterMembersInjector, viewProvider, commonRepositoryProvider, userRepositoryProvider);
  }
}
