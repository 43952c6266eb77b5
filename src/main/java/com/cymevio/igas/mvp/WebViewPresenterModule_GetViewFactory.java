/*
 * Hands out the view held by WebViewPresenterModule on every get, failing with the shown message
 * if the module returns null. create wraps a module in a new factory.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewPresenterModule_GetViewFactory implements Factory<WebViewPresenter.View> {
    private final WebViewPresenterModule module;

    public WebViewPresenterModule_GetViewFactory(WebViewPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WebViewPresenter.View get() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WebViewPresenter.View> create(WebViewPresenterModule module) {
        return new WebViewPresenterModule_GetViewFactory(module);
    }
}
