/*
 * Builds CartViewModel instances for Dagger. get() asks each of the four stored providers for a
 * repository, a tracking manager, a session manager and a Braze tracking manager, then passes them
 * to the view model constructor through newInstance. The constructor is private, so create is the
 * only way to build the factory. Callers that already hold the four dependencies can call
 * newInstance directly and skip the providers.
 */
package de.taltenex.features.cart.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.cart.domain.repository.CartRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.BrazeTrackingManager;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<CartRepository> repositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<BrazeTrackingManager> brazeTrackingManagerProvider;

  /**
   * Calls each provider once per invocation, in constructor-argument order, so every call returns
   * a new CartViewModel. Whether the dependencies themselves are shared is decided by each
   * provider's binding.
   */
  @Override
  public CartViewModel get() {
    return newInstance(repositoryProvider.get(), trackingManagerProvider.get(), sessionManagerProvider.get(), brazeTrackingManagerProvider.get());
  }

  private CartViewModel_Factory(Provider<CartRepository> repositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<BrazeTrackingManager> brazeTrackingManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.brazeTrackingManagerProvider = brazeTrackingManagerProvider;
  }

  /**
   * Only stores the providers and does not call them, so no dependency is built until get() runs.
   */
  public static CartViewModel_Factory create(Provider<CartRepository> repositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<BrazeTrackingManager> brazeTrackingManagerProvider) {
    return new CartViewModel_Factory(repositoryProvider, trackingManagerProvider, sessionManagerProvider, brazeTrackingManagerProvider);
  }

  public static CartViewModel newInstance(CartRepository repository,
      TrackingManager trackingManager, SessionManager sessionManager,
      BrazeTrackingManager brazeTrackingManager) {
    return new CartViewModel(repository, trackingManager, sessionManager, brazeTrackingManager);
  }
}
