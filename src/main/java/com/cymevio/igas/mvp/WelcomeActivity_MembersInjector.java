/*
 * Fills WelcomeActivity's two presenter fields, each from its own provider's get, either both at
 * once through injectMembers or one at a time through the static helpers.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<WelcomePresenter> welcomePresenterProvider;
  private final Provider<UpdatePresenter> updatePresenterProvider;

  /**
   * The asserts reject null providers only when assertions are enabled.
   */
  public WelcomeActivity_MembersInjector(
      Provider<WelcomePresenter> welcomePresenterProvider,
      Provider<UpdatePresenter> updatePresenterProvider) {
    assert welcomePresenterProvider != null;
    this.welcomePresenterProvider = welcomePresenterProvider;
    assert updatePresenterProvider != null;
    this.updatePresenterProvider = updatePresenterProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<WelcomePresenter> welcomePresenterProvider,
      Provider<UpdatePresenter> updatePresenterProvider) {
    return new WelcomeActivity_MembersInjector(welcomePresenterProvider, updatePresenterProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // A null activity fails here before either field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a new presenter depends on the
    // provider.
    instance.welcomePresenter = welcomePresenterProvider.get();
    instance.updatePresenter = updatePresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the activity for null.
   */
  public static void injectWelcomePresenter(
      WelcomeActivity instance, Provider<WelcomePresenter> welcomePresenterProvider) {
    instance.welcomePresenter = welcomePresenterProvider.get();
  }

  public static void injectUpdatePresenter(
      WelcomeActivity instance, Provider<UpdatePresenter> updatePresenterProvider) {
    instance.updatePresenter = updatePresenterProvider.get();
  }
}
