package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by a HomePresenterModule to the injection graph, and rejects a null view at lookup
 * time.
 */
public final class HomePresenterModule_ProvideViewFactory implements Factory<HomePresenter.View> {
  private final HomePresenterModule module;

  public HomePresenterModule_ProvideViewFactory(HomePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomePresenter.View get() {
    // The null check runs on every lookup, so a module built with a null view fails only when the
    // view is requested.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter.View> create(HomePresenterModule module) {
    return new HomePresenterModule_ProvideViewFactory(module);
  }
}
