/*
 * Builds EditNotePresenter instances for the dependency graph. On each get it pulls one
 * UserRepository, one MeterRepository and one View from its providers, in that order, and passes
 * them to the constructor. It then runs the members injector over the new object before returning
 * it. Every call produces a fresh presenter, so any sharing across calls depends on how this
 * factory is wrapped.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditNotePresenter_Factory implements Factory<EditNotePresenter> {
  private final MembersInjector<EditNotePresenter> editNotePresenterMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MeterRepository> meterRepositoryProvider;

  private final Provider<EditNotePresenter.View> viewProvider;

  public EditNotePresenter_Factory(
      MembersInjector<EditNotePresenter> editNotePresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<EditNotePresenter.View> viewProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider goes
    // unnoticed until get dereferences it.
    assert editNotePresenterMembersInjector != null;
    this.editNotePresenterMembersInjector = editNotePresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public EditNotePresenter get() {
    // Construction happens first and member injection second, so injected members are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        editNotePresenterMembersInjector,
        new EditNotePresenter(
            userRepositoryProvider.get(), meterRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static creation path taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<EditNotePresenter> create(
      MembersInjector<EditNotePresenter> editNotePresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<EditNotePresenter.View> viewProvider) {
    return new EditNotePresenter_Factory(
        editNotePresenterMembersInjector,
        userRepositoryProvider,
        meterRepositoryProvider,
        viewProvider);
  }
}
