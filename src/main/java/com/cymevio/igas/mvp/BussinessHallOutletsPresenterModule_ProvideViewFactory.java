/*
 * Reads the view from the module on every get() instead of keeping a copy. The null check turns a
 * missing view into an immediate NullPointerException rather than a failure later inside the
 * presenter.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the business-hall view from BussinessHallOutletsPresenterModule and throws if the module
 * returns null.
 */
public final class BussinessHallOutletsPresenterModule_ProvideViewFactory
    implements Factory<BussinessHallOutletsPresenter.View> {
  private final BussinessHallOutletsPresenterModule module;

  public BussinessHallOutletsPresenterModule_ProvideViewFactory(BussinessHallOutletsPresenterModule module) {
    // Checked only when assertions are enabled; a null module otherwise fails on get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BussinessHallOutletsPresenter.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BussinessHallOutletsPresenter.View> create(
      BussinessHallOutletsPresenterModule module) {
    return new BussinessHallOutletsPresenterModule_ProvideViewFactory(module);
  }
}
