/*
 * Holds the view passed in at construction and provides it as EditNotePresenter.View, so the
 * presenter's constructor can receive it.
 */
package com.cymevio.igas.mvp;

import dagger.Provides;

@dagger.Module
public class EditNotePresenterModule {

    EditNotePresenter.View view;

    public EditNotePresenterModule(EditNotePresenter.View view) {
        this.view = view;
    }

    @Provides
    public EditNotePresenter.View getView() {
        return view;
    }

}
