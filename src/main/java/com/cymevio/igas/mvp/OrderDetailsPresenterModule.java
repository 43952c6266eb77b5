/*
 * Dagger module that keeps the order details View passed to its constructor and provides it for
 * OrderDetailsPresenter's constructor.
 */
package com.cymevio.igas.mvp;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailsPresenterModule {

    private OrderDetailsPresenter.View view;

    public OrderDetailsPresenterModule(OrderDetailsPresenter.View view) {
        this.view = view;
    }

    @Provides
    public OrderDetailsPresenter.View getView() {
        return view;
    }

}
