/*
 * Creates a ChoosePayForHistoryPresenter each time get() is called. It pulls a user repository, a
 * meter repository, a View and a Context from their providers, passes them to the injected
 * constructor, then runs the members injector on the new instance and returns it. Nothing is
 * cached, so each get() yields a new presenter that asks every provider again. The static create
 * method only wraps the constructor.
 */
package com.cymevio.igas.mvp;

import android.content.Context;

import com.cymevio.igas.data.repository.MeterRepository;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChoosePayForHistoryPresenter_Factory implements Factory<ChoosePayForHistoryPresenter> {
  private final MembersInjector<ChoosePayForHistoryPresenter> choosePayForHistoryPresenterMembersInjector;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<MeterRepository> meterRepositoryProvider;
  private final Provider<ChoosePayForHistoryPresenter.View> viewProvider;
  private final Provider<Context> contextProvider;

  public ChoosePayForHistoryPresenter_Factory(MembersInjector<ChoosePayForHistoryPresenter> choosePayForHistoryPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<ChoosePayForHistoryPresenter.View> viewProvider,
      Provider<Context> contextProvider) {  
    // These asserts reject null providers or injectors only when assertions are enabled; otherwise
    // a null surfaces as an exception on the first get().
    assert choosePayForHistoryPresenterMembersInjector != null;
    this.choosePayForHistoryPresenterMembersInjector = choosePayForHistoryPresenterMembersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert meterRepositoryProvider != null;
    this.meterRepositoryProvider = meterRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are read in the constructor's order: user repository, meter repository, view,
   * context. The four types all differ, so swapping two arguments would not compile.
   */
  @Override
  public ChoosePayForHistoryPresenter get() {  
    return MembersInjectors.injectMembers(
        choosePayForHistoryPresenterMembersInjector, new ChoosePayForHistoryPresenter(
        userRepositoryProvider.get(), meterRepositoryProvider.get(), viewProvider.get(), contextProvider.get()));
  }

  public static Factory<ChoosePayForHistoryPresenter> create(MembersInjector<ChoosePayForHistoryPresenter> choosePayForHistoryPresenterMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MeterRepository> meterRepositoryProvider,
      Provider<ChoosePayForHistoryPresenter.View> viewProvider,
      Provider<Context> contextProvider) {  
    return new ChoosePayForHistoryPresenter_Factory(choosePayForHistoryPresenterMembersInjector, userRepositoryProvider, meterRepositoryProvider, viewProvider, contextProvider);
  }
}
