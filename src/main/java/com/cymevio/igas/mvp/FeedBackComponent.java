/*
 * Dependency graph for the feedback screen: repositories come from RepositoriesComponent, the view
 * comes from FeedBackPresenterModule, and inject fills FeedBackActivity's fields.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = RepositoriesComponent.class, modules = FeedBackPresenterModule.class)
public interface FeedBackComponent {
    void inject(FeedBackActivity activity);
}
