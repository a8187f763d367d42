/*
 * Builds FeedViewModel from four dependencies: a FeedRepository, an OrderRepository, an
 * OrderSeenStore and a SessionManager. create captures the four providers, and only get queries
 * them, resolving each once per call and passing them by position to newInstance and on to the
 * constructor. With empty scope metadata, every get returns a new view model; whether the
 * dependencies themselves are shared depends on their own bindings.
 */
package de.taltenex.features.feed.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.feed.data.local.store.OrderSeenStore;
import de.taltenex.features.feed.domain.repository.FeedRepository;
import de.taltenex.features.order_status.domain.repository.OrderRepository;
import de.taltenex.model.singletons.SessionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  /**
   * Each provider field matches one constructor parameter, in the same order.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<OrderSeenStore> orderSeenStoreProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Private, so instances come only through create.
   */
  private FeedViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderSeenStore> orderSeenStoreProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderSeenStoreProvider = orderSeenStoreProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public FeedViewModel get() {
    // Providers are resolved in the constructor's parameter order, and every call asks each
    // provider again, so no dependency is cached here.
    return newInstance(feedRepositoryProvider.get(), orderRepositoryProvider.get(), orderSeenStoreProvider.get(), sessionManagerProvider.get());
  }

  /**
   * The entry point for the graph; it only stores the providers and resolves nothing.
   */
  public static FeedViewModel_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderSeenStore> orderSeenStoreProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FeedViewModel_Factory(feedRepositoryProvider, orderRepositoryProvider, orderSeenStoreProvider, sessionManagerProvider);
  }

  /**
   * Builds the view model directly from ready instances, without going through providers.
   */
  public static FeedViewModel newInstance(FeedRepository feedRepository,
      OrderRepository orderRepository, OrderSeenStore orderSeenStore,
      SessionManager sessionManager) {
    return new FeedViewModel(feedRepository, orderRepository, orderSeenStore, sessionManager);
  }
}
