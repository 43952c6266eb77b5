package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the safety and notice list screen as the presenter's view.
 */
@Module
public class SafeInfoPresenterModule {

    private SafeInfoPresenter.View view;

    public SafeInfoPresenterModule(SafeInfoPresenter.View view) {
        this.view = view;
    }

    /**
     * Returns the view given at construction. A null here is rejected by the generated factory.
     */
    @Provides
    public SafeInfoPresenter.View getView() {
        return view;
    }
}
