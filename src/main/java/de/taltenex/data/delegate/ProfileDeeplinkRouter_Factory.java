/*
 * Builds ProfileDeeplinkRouter instances for Dagger from four providers: tracking, customer login
 * data, session and order repository. create() is the only way to get a factory because the
 * constructor is private. get() pulls one value from each provider and passes them to newInstance,
 * which calls the router's constructor. The factory keeps no router of its own, so every get()
 * builds a new one. The singleton scope named in ScopeMetadata has to be enforced by whatever
 * wraps this factory.
 */
package de.taltenex.data.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.order_status.domain.repository.OrderRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProfileDeeplinkRouter_Factory implements Factory<ProfileDeeplinkRouter> {
  /**
   * Held as providers rather than values, so each dependency is resolved only when get() runs, not
   * when the factory is created.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private ProfileDeeplinkRouter_Factory(Provider<TrackingManager> trackingManagerProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public ProfileDeeplinkRouter get() {
    // Providers are asked in constructor order: tracking, login data, session, orders. Whether
    // each call returns a shared or a fresh dependency depends on how that provider is scoped.
    return newInstance(trackingManagerProvider.get(), customerLoginDataRepositoryProvider.get(), sessionManagerProvider.get(), orderRepositoryProvider.get());
  }

  public static ProfileDeeplinkRouter_Factory create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new ProfileDeeplinkRouter_Factory(trackingManagerProvider, customerLoginDataRepositoryProvider, sessionManagerProvider, orderRepositoryProvider);
  }

  /**
   * Static, so code that already holds the four dependencies can build a router without going
   * through providers.
   */
  public static ProfileDeeplinkRouter newInstance(TrackingManager trackingManager,
      CustomerLoginDataRepository customerLoginDataRepository, SessionManager sessionManager,
      OrderRepository orderRepository) {
    return new ProfileDeeplinkRouter(trackingManager, customerLoginDataRepository, sessionManager, orderRepository);
  }
}
