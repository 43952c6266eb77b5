/*
 * Builds the OrdersPresenter that an OrdersFragment needs, using an OrdersPresenterModule for the
 * view and a RepositoriesComponent for the user repository. Builder.build requires both inputs.
 * The constructor's initialize call creates the view and user providers, then the presenter
 * factory, and finally the fragment's members injector that inject delegates to.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.fragment.OrdersFragment;
import com.cymevio.igas.fragment.OrdersFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrdersComponent implements OrdersComponent {
  private Provider<OrdersPresenter.View> getViewProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  /**
   * Unlike the no-op injectors used for some presenters elsewhere, this is the presenter's own
   * members injector. The presenter factory receives it.
   */
  private MembersInjector<OrdersPresenter> ordersPresenterMembersInjector;

  private Provider<OrdersPresenter> ordersPresenterProvider;

  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;

  private DaggerOrdersComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because OrdersPresenter_Factory.create below takes it. A later assignment
    // would pass null instead.
    this.ordersPresenterMembersInjector = OrdersPresenter_MembersInjector.create();

    this.getViewProvider = OrdersPresenterModule_GetViewFactory.create(builder.ordersPresenterModule);

    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          // The component reference is captured when this factory is built. Each get() call asks
          // it for the user repository again and rejects a null result.
          private final RepositoriesComponent repositoriesComponent =
              builder.repositoriesComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                repositoriesComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This presenter needs only the view and the user repository.
    this.ordersPresenterProvider =
        OrdersPresenter_Factory.create(
            ordersPresenterMembersInjector, getViewProvider, getUserRepositoryProvider);

    this.ordersFragmentMembersInjector =
        OrdersFragment_MembersInjector.create(ordersPresenterProvider);
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    // Delegates to the injector built once in initialize, so it can be called for each new
    // fragment instance.
    ordersFragmentMembersInjector.injectMembers(ordersFragment);
  }

  public static final class Builder {
    private OrdersPresenterModule ordersPresenterModule;

    private RepositoriesComponent repositoriesComponent;

    private Builder() {}

    public OrdersComponent build() {
      // The module is checked before the repositories component, so the exception names the first
      // missing input in that order.
      if (ordersPresenterModule == null) {
        throw new IllegalStateException(
            OrdersPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (repositoriesComponent == null) {
        throw new IllegalStateException(
            RepositoriesComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrdersComponent(this);
    }

    public Builder ordersPresenterModule(OrdersPresenterModule ordersPresenterModule) {
      // Rejects null immediately. Calling it again overwrites the earlier module.
      this.ordersPresenterModule = Preconditions.checkNotNull(ordersPresenterModule);
      return this;
    }

    public Builder repositoriesComponent(RepositoriesComponent repositoriesComponent) {
      this.repositoriesComponent = Preconditions.checkNotNull(repositoriesComponent);
      return this;
    }
  }
}
