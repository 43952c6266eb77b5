package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by a WelcomePresenterModule to the injection graph, and rejects a null view at lookup
 * time.
 */
public final class WelcomePresenterModule_ProvideViewFactory implements Factory<WelcomePresenter.View> {
  private final WelcomePresenterModule module;

  public WelcomePresenterModule_ProvideViewFactory(WelcomePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WelcomePresenter.View get() {
    // The view is read from the module on every call rather than cached here, and a null view is
    // turned into an exception.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WelcomePresenter.View> create(WelcomePresenterModule module) {
    return new WelcomePresenterModule_ProvideViewFactory(module);
  }
}
