/*
 * Assigns the presenter field of a MeterManagerActivity from a MeterManagerPresenter provider.
 * injectMembers throws NullPointerException for a null activity before asking the provider for
 * anything. The static injectPresenter assigns directly with no check, so a null activity fails
 * there on the field write.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MeterManagerActivity.presenter from the provider; each injection takes a new presenter.
 */
public final class MeterManagerActivity_MembersInjector implements MembersInjector<MeterManagerActivity> {
  private final Provider<MeterManagerPresenter> presenterProvider;

  public MeterManagerActivity_MembersInjector(Provider<MeterManagerPresenter> presenterProvider) {
    // Active only with assertions enabled. Otherwise a null provider shows up on the first
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeterManagerActivity> create(Provider<MeterManagerPresenter> presenterProvider) {
    return new MeterManagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeterManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any presenter already in the field.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MeterManagerActivity instance, Provider<MeterManagerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
