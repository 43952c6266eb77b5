/*
 * Dagger factory that asks WriteCardPresenterModule for the view on each get call. Because the
 * @Provides method is not marked @Nullable, Preconditions.checkNotNull throws a
 * NullPointerException if the module holds null.
 */
package com.cymevio.igas.activity.seltaza;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WriteCardPresenterModule_GetViewFactory
        implements Factory<WriteCardPresenter.View> {
    private final WriteCardPresenterModule module;

    public WriteCardPresenterModule_GetViewFactory(WriteCardPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WriteCardPresenter.View get() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WriteCardPresenter.View> create(WriteCardPresenterModule module) {
        return new WriteCardPresenterModule_GetViewFactory(module);
    }
}
