/*
 * Dagger component that injects OrdersFragment, taking repositories from RepositoriesComponent and
 * the view from OrdersPresenterModule, under activity scope.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.fragment.OrdersFragment;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = OrdersPresenterModule.class)
public interface OrdersComponent {
    void inject(OrdersFragment fragment);
}
