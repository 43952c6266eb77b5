/*
 * Adapts SelectMeterPresenterModule to a Provider of the meter-type array. create wraps one
 * module, and each get asks that module again through providsMeterTypeEnum.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.enums.MeterTypeEnum;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the meter types held by a SelectMeterPresenterModule, and rejects a null array at
 * lookup time.
 */
public final class SelectMeterPresenterModule_ProvidsMeterTypeEnumFactory
    implements Factory<MeterTypeEnum[]> {
  private final SelectMeterPresenterModule module;

  public SelectMeterPresenterModule_ProvidsMeterTypeEnumFactory(SelectMeterPresenterModule module) {
    // This is checked only when Java assertions are enabled; without them a null module fails
    // later, as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public MeterTypeEnum[] get() {
    return Preconditions.checkNotNull(
        module.providsMeterTypeEnum(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeterTypeEnum[]> create(SelectMeterPresenterModule module) {
    return new SelectMeterPresenterModule_ProvidsMeterTypeEnumFactory(module);
  }
}
