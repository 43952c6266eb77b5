/*
 * Supplies the activity passed to its constructor as the presenter's View binding, so the injected
 * presenter calls back into that same activity.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

/**
 * <p>Description: 营业厅 Presenter Module</p>
 */
@Module
public class BussinessHallOutletsPresenterModule {
    private BussinessHallOutletsPresenter.View view;

    public BussinessHallOutletsPresenterModule(BussinessHallOutletsPresenter.View view) {
        this.view = view;
    }

    @Provides
    public BussinessHallOutletsPresenter.View provideView() {
        return view;
    }
}
