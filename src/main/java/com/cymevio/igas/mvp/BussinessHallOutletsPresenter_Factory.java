/*
 * Builds a BussinessHallOutletsPresenter for Dagger. get constructs one from the view and
 * repository providers, then runs the presenter's members injector on it, which is how the @Inject
 * setupListeners method gets called. Each call to get here makes a new presenter.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BussinessHallOutletsPresenter_Factory
    implements Factory<BussinessHallOutletsPresenter> {
  private final MembersInjector<BussinessHallOutletsPresenter>
      bussinessHallOutletsPresenterMembersInjector;

  private final Provider<BussinessHallOutletsPresenter.View> viewProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public BussinessHallOutletsPresenter_Factory(
      MembersInjector<BussinessHallOutletsPresenter>
          bussinessHallOutletsPresenterMembersInjector,
      Provider<BussinessHallOutletsPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    // These asserts are checked only when assertions are enabled.
    assert bussinessHallOutletsPresenterMembersInjector != null;
    this.bussinessHallOutletsPresenterMembersInjector =
        bussinessHallOutletsPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert commonRepositoryProvider != null;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public BussinessHallOutletsPresenter get() {
    // The constructor runs before members injection, so setupListeners already sees the view field
    // assigned.
    return MembersInjectors.injectMembers(
        bussinessHallOutletsPresenterMembersInjector,
        new BussinessHallOutletsPresenter(viewProvider.get(), commonRepositoryProvider.get()));
  }

  public static Factory<BussinessHallOutletsPresenter> create(
      MembersInjector<BussinessHallOutletsPresenter> bussinessHallOutletsPresenterMembersInjector,
      Provider<BussinessHallOutletsPresenter.View> viewProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new BussinessHallOutletsPresenter_Factory(
        bussinessHallOutletsPresenterMembersInjector, viewProvider, commonRepositoryProvider);
  }
}
