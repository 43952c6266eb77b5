/*
 * Exposes the module's getView as a Factory. Each get asks the module again and does not cache the
 * result. If the module returns null, get throws a NullPointerException with a fixed message,
 * because the provider method is not marked nullable.
 */
package com.cymevio.igas.mvp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditNotePresenterModule_GetViewFactory
    implements Factory<EditNotePresenter.View> {
  private final EditNotePresenterModule module;

  public EditNotePresenterModule_GetViewFactory(EditNotePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EditNotePresenter.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditNotePresenter.View> create(EditNotePresenterModule module) {
    return new EditNotePresenterModule_GetViewFactory(module);
  }
}
