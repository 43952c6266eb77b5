/*
 * Supplies GetAuthCodePresenter.View to Dagger by calling the module's getView on each get();
 * Preconditions.checkNotNull turns a null view into a NullPointerException with the given message.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetAuthCodePresenterModule_GetViewFactory implements Factory<GetAuthCodePresenter.View> {
    private final GetAuthCodePresenterModule module;

    public GetAuthCodePresenterModule_GetViewFactory(GetAuthCodePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GetAuthCodePresenter.View get() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry that builds this factory from a module instance.
     */
    public static Factory<GetAuthCodePresenter.View> create(GetAuthCodePresenterModule module) {
        return new GetAuthCodePresenterModule_GetViewFactory(module);
    }
}
