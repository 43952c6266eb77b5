/*
 * Wraps MeterManagerPresenterModule as a Factory so its View can be requested from the graph. Each
 * get() calls the module's getView again and rejects a null result with a NullPointerException
 * carrying the shown message.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating and returning {@link
 * MeterManagerPresenter.View}s.
 */
public final class MeterManagerPresenterModule_GetViewFactory
        implements Factory<MeterManagerPresenter.View> {
    private final MeterManagerPresenterModule module;

    public MeterManagerPresenterModule_GetViewFactory(MeterManagerPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MeterManagerPresenter.View get() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MeterManagerPresenter.View> create(MeterManagerPresenterModule module) {
        return new MeterManagerPresenterModule_GetViewFactory(module);
    }
}
