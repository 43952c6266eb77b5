package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

/**
 * Graph for MeterManagerActivity: the view from MeterManagerPresenterModule, the user and meter
 * repositories from RepositoriesComponent.
 */
@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = MeterManagerPresenterModule.class)
public interface MeterManagerComponent {
    void inject(MeterManagerActivity activity);
}
