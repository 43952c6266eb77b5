/*
 * Hands the view stored in SelectMeterPresenterModule to the injection graph. create wraps one
 * module, and each get calls providsView again and returns what that call yields.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the view held by a SelectMeterPresenterModule, and rejects a null view at lookup time.
 */
public final class SelectMeterPresenterModule_ProvidsViewFactory
    implements Factory<SelectMeterPresenter.SelectMeterView> {
  private final SelectMeterPresenterModule module;

  public SelectMeterPresenterModule_ProvidsViewFactory(SelectMeterPresenterModule module) {
    // This is checked only when assertions are enabled; without them a null module shows up as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectMeterPresenter.SelectMeterView get() {
    return Preconditions.checkNotNull(
        module.providsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectMeterPresenter.SelectMeterView> create(SelectMeterPresenterModule module) {
    return new SelectMeterPresenterModule_ProvidsViewFactory(module);
  }
}
