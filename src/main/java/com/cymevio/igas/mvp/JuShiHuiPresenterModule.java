package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the group-deals screen as the presenter's view.
 */
@Module
public class JuShiHuiPresenterModule {

    private JuShiHuiPresenter.View view;

    /**
     * The view is kept exactly as passed; a null one is only rejected when the factory looks it
     * up.
     */
    public JuShiHuiPresenterModule(JuShiHuiPresenter.View view) {
        this.view = view;
    }

    @Provides
    public JuShiHuiPresenter.View provideView() {
        return view;
    }
}
