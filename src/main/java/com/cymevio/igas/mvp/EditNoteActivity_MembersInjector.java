/*
 * Sets EditNoteActivity's mPresenter field from a Provider. create wraps the provider, and
 * injectMembers assigns a value obtained from it on every call.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNoteActivity_MembersInjector implements MembersInjector<EditNoteActivity> {
  private final Provider<EditNotePresenter> mPresenterProvider;

  public EditNoteActivity_MembersInjector(Provider<EditNotePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditNoteActivity> create(
      Provider<EditNotePresenter> mPresenterProvider) {
    return new EditNoteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditNoteActivity instance) {
    // A null activity fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
