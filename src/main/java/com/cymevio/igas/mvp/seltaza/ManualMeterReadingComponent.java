/*
 * Dagger component that takes its repositories from RepositoriesComponent and its view from
 * ManualMeterReadingPresenterModule, and injects ManualMeterReadingActivity.
 */
package com.cymevio.igas.mvp.seltaza;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(
    dependencies = RepositoriesComponent.class,
    modules = ManualMeterReadingPresenterModule.class)
public interface ManualMeterReadingComponent {

  void inject(ManualMeterReadingActivity activity);
}
