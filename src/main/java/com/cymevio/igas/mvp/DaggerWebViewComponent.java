/*
 * Supplies WebViewActivity with a WebViewPresenter. build() demands a WebViewPresenterModule and a
 * RepositoriesComponent. initialize wires a view provider and the user, common and red packet
 * repository providers into the presenter factory. inject hands the resulting presenter to the
 * activity.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.RedPacketRepository;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebViewComponent implements WebViewComponent {
  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  private Provider<WebViewPresenter> webViewPresenterProvider;

  private Provider<WebViewPresenter.View> getViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<CommonRepository> getCommonRepositoryProvider;

  private Provider<RedPacketRepository> getRedPacketRepositoryProvider;

  private DaggerWebViewComponent(Builder builder) {
    // Active only when assertions are on; build guarantees the builder is complete.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view comes from the module handed to the builder; it and the repository providers must
    // be assigned before the presenter factory that takes them.
    this.getViewProvider =
        WebViewPresenterModule_GetViewFactory.create(builder.webViewPresenterModule);

    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // Reads the repositories component from the builder once, when the provider is made.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            // No caching here: every get goes back to the repositories component, and a null
            // result throws NullPointerException.
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getCommonRepositoryProvider =
        new Factory<CommonRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public CommonRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getCommonRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getRedPacketRepositoryProvider =
        new Factory<RedPacketRepository>() {
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public RedPacketRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getRedPacketRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // With a noOp members injector the presenter receives only what this factory passes in: the
    // view and three repository providers.
    this.webViewPresenterProvider =
        WebViewPresenter_Factory.create(
            MembersInjectors.<WebViewPresenter>noOp(),
            getViewProvider,
            getUserRepositoryProvider,
            getCommonRepositoryProvider,
            getRedPacketRepositoryProvider);

    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(webViewPresenterProvider);
  }

  @Override
  public void inject(WebViewActivity activity) {
    // Assigns the presenter field on the given activity.
    webViewActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WebViewPresenterModule webViewPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first unset input, checking the module before the
     * repositories component.
     */
    public WebViewComponent build() {
      if (webViewPresenterModule == null) {
        throw new IllegalStateException(
            WebViewPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebViewComponent(this);
    }

    public Builder webViewPresenterModule(WebViewPresenterModule webViewPresenterModule) {
      // Rejects null immediately with NullPointerException.
      this.webViewPresenterModule = Preconditions.checkNotNull(webViewPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
