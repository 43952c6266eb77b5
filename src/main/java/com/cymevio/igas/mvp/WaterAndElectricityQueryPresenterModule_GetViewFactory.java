/*
 * Wraps the module's getView method as a Dagger Factory for the presenter's View dependency.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaterAndElectricityQueryPresenterModule_GetViewFactory implements Factory<WaterAndElectricityQueryPresenter.View> {
    private final WaterAndElectricityQueryPresenterModule module;

    public WaterAndElectricityQueryPresenterModule_GetViewFactory(WaterAndElectricityQueryPresenterModule module) {  
        assert module != null;
        this.module = module;
    }

    @Override
    public WaterAndElectricityQueryPresenter.View get() {  
        // Asks the module on each get, so it returns the view the module was constructed with. A
        // null view throws with the given message instead of reaching the presenter.
        return Preconditions.checkNotNull(
            module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WaterAndElectricityQueryPresenter.View> create(WaterAndElectricityQueryPresenterModule module) {  
        return new WaterAndElectricityQueryPresenterModule_GetViewFactory(module);
    }
}
