/*
 * Sets the activity's two public presenter fields from their providers. injectMembers throws a
 * NullPointerException for a null activity, then takes one value from each provider on every call.
 */
package com.cymevio.igas.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAuthCodeActivity_MembersInjector implements MembersInjector<GetAuthCodeActivity> {
  private final Provider<GetAuthCodePresenter> getAuthCodePresenterProvider;
  private final Provider<PaySuccessPresenter> paySuccessPresenterProvider;

  public GetAuthCodeActivity_MembersInjector(
      Provider<GetAuthCodePresenter> getAuthCodePresenterProvider,
      Provider<PaySuccessPresenter> paySuccessPresenterProvider) {  
    // These checks run only when JVM assertions are enabled.
    assert getAuthCodePresenterProvider != null;
    this.getAuthCodePresenterProvider = getAuthCodePresenterProvider;
    assert paySuccessPresenterProvider != null;
    this.paySuccessPresenterProvider = paySuccessPresenterProvider;
  }

  /**
   * Static creation point that takes the same two providers in the same order.
   */
  public static MembersInjector<GetAuthCodeActivity> create(
      Provider<GetAuthCodePresenter> getAuthCodePresenterProvider,
      Provider<PaySuccessPresenter> paySuccessPresenterProvider) {  
    return new GetAuthCodeActivity_MembersInjector(
        getAuthCodePresenterProvider, paySuccessPresenterProvider);
  }

  @Override
  public void injectMembers(GetAuthCodeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment depends on both fields being public; making them private would break this
    // injector.
    instance.getAuthCodePresenter = getAuthCodePresenterProvider.get();
    instance.paySuccessPresenter = paySuccessPresenterProvider.get();
  }
}
