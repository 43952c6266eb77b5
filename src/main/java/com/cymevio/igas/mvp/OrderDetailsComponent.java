/*
 * Dagger component for the order details screen. OrderDetailsPresenterModule supplies the View,
 * RepositoriesComponent supplies the repositories, and inject fills an OrderDetailsActivity under
 * ActivityScoped.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(
  modules = OrderDetailsPresenterModule.class,
  dependencies = RepositoriesComponent.class
)
public interface OrderDetailsComponent {

    void inject(OrderDetailsActivity activity);

}
