/*
 * Dagger module that hands the view passed to its constructor to anything that needs an
 * OrdersPresenter.View.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class OrdersPresenterModule {

    private OrdersPresenter.View view;
    public OrdersPresenterModule(OrdersPresenter.View view){
        this.view = view;
    }

    @Provides
    public OrdersPresenter.View getView(){
        return view;
    }
}
