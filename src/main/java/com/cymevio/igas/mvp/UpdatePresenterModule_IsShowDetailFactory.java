/*
 * Supplies the module's isShowDetail flag to Dagger as a boxed Boolean; the null check cannot
 * trip, because autoboxing a primitive boolean never yields null.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatePresenterModule_IsShowDetailFactory implements Factory<Boolean> {
  private final UpdatePresenterModule module;

  public UpdatePresenterModule_IsShowDetailFactory(UpdatePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.isShowDetail(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(UpdatePresenterModule module) {
    return new UpdatePresenterModule_IsShowDetailFactory(module);
  }
}
