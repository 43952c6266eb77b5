/*
 * Declares the activity-scoped Dagger component that injects EditNoteActivity, taking repositories
 * from RepositoriesComponent and bindings from EditNotePresenterModule.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.ActivityScoped;
import com.cymevio.igas.data.repository.RepositoriesComponent;

import dagger.Component;

@ActivityScoped
@Component(
        dependencies = RepositoriesComponent.class,
        modules = EditNotePresenterModule.class
)
public interface EditNoteComponent {
    void inject(EditNoteActivity activity);
}
