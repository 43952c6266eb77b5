/*
 * Exposes MinePresenterModule's View as a Factory. Every get() asks the module again and throws a
 * NullPointerException with the shown message if the module returns null.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating and returning {@link
 * MinePresenter.View}s.
 */
public final class MinePresenterModule_GetViewFactory
        implements Factory<MinePresenter.View> {
    private final MinePresenterModule module;

    public MinePresenterModule_GetViewFactory(MinePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MinePresenter.View get() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MinePresenter.View> create(MinePresenterModule module) {
        return new MinePresenterModule_GetViewFactory(module);
    }
}
