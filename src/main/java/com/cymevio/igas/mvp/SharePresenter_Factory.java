/*
 * Builds a SharePresenter on each get(): it takes a view and a CommonRepository from its
 * providers, constructs the presenter, runs the members injector on it and returns it.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> sharePresenterMembersInjector;
  private final Provider<SharePresenter.View> viewProvider;
  private final Provider<CommonRepository> commonRepositoryProvider;

  public SharePresenter_Factory(
      MembersInjector<SharePresenter> sharePresenterMembersInjector,
      Provider<SharePresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    // These asserts run only with JVM assertions enabled; without them a null provider fails later
    // inside get().
    assert sharePresenterMembersInjector != null;
    this.sharePresenterMembersInjector = sharePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SharePresenter get() {
    // Both providers are called anew on each get(), so two calls yield two presenters that share
    // dependencies only if the providers return the same instances.
    return MembersInjectors.injectMembers(
        sharePresenterMembersInjector,
        new SharePresenter(viewProvider.get(), commonRepositoryProvider.get()));
  }

  public static Factory<SharePresenter> create(
      MembersInjector<SharePresenter> sharePresenterMembersInjector,
      Provider<SharePresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SharePresenter_Factory(
        sharePresenterMembersInjector, viewProvider, commonRepositoryProvider);
  }
}
