/*
 * Injects a WebViewActivity by assigning one WebViewPresenter from the provider to its presenter
 * field; create just calls the constructor.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a WebViewActivity from the provider.
 */
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<WebViewPresenter> presenterProvider;

  public WebViewActivity_MembersInjector(Provider<WebViewPresenter> presenterProvider) {
    // This is an assertion only; with assertions off, a null provider fails at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<WebViewPresenter> presenterProvider) {
    return new WebViewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks the provider again, so injecting twice may replace the field.
    instance.presenter = presenterProvider.get();
  }
}
