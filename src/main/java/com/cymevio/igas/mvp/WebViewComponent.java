/*
 * Builds the activity's object graph, taking repositories from RepositoriesComponent and the view
 * from WebViewPresenterModule, and injects the presenter into WebViewActivity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = {RepositoriesComponent.class}, modules = {WebViewPresenterModule.class})
public interface WebViewComponent {
    void inject(WebViewActivity activity);
}
