/*
 * Dagger component for the card-writing screen: it takes repositories from RepositoriesComponent
 * and the view from WriteCardPresenterModule, and injects WriteCardActivity.
 */
package com.cymevio.igas.activity.seltaza;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = WriteCardPresenterModule.class)
public interface WriteCardComponent {


    void inject(WriteCardActivity view);
}
