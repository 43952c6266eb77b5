/*
 * Builds an UpdatePresenter on each get() from a view, a CommonRepository and the isShowDetail
 * flag, then runs the members injector, which for this class calls the @Inject setupListeners
 * method so the view gets its presenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdatePresenter_Factory implements Factory<UpdatePresenter> {
  private final MembersInjector<UpdatePresenter> updatePresenterMembersInjector;
  private final Provider<UpdatePresenter.View> viewProvider;
  private final Provider<CommonRepository> commonRepositoryProvider;
  private final Provider<Boolean> isShowDetailProvider;

  public UpdatePresenter_Factory(
      MembersInjector<UpdatePresenter> updatePresenterMembersInjector,
      Provider<UpdatePresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<Boolean> isShowDetailProvider) {
    // These asserts take effect only when the JVM runs with assertions enabled.
    assert updatePresenterMembersInjector != null;
    this.updatePresenterMembersInjector = updatePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
    assert isShowDetailProvider != null;
    this.isShowDetailProvider = isShowDetailProvider;
  }

  @Override
  public UpdatePresenter get() {
    // The Boolean from isShowDetailProvider is unboxed into the constructor's primitive parameter;
    // construction precedes injection, so setupListeners finds the view already stored.
    return MembersInjectors.injectMembers(
        updatePresenterMembersInjector,
        new UpdatePresenter(
            viewProvider.get(), commonRepositoryProvider.get(), isShowDetailProvider.get()));
  }

  public static Factory<UpdatePresenter> create(
      MembersInjector<UpdatePresenter> updatePresenterMembersInjector,
      Provider<UpdatePresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<Boolean> isShowDetailProvider) {
    // Argument order matches the constructor: injector, view, repository, flag.
    return new UpdatePresenter_Factory(
        updatePresenterMembersInjector,
        viewProvider,
        commonRepositoryProvider,
        isShowDetailProvider);
  }
}
