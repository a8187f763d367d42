/*
 * Builds the deeplink handler by taking six collaborators from their providers and passing them,
 * with the module instance, to AppModule.provideDeeplinkHandler. A caller obtains the factory
 * through create and then calls get. get resolves every dependency again on each call and
 * delegates to the static provideDeeplinkHandler. Code that already holds the six objects can call
 * that static method directly. A null handler from the module is rejected before it leaves this
 * class.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.data.delegate.ProfileDeeplinkRouter;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.deeplink.domain.DeeplinkFinder;
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingManager;

/**
 * These annotations only record metadata. get keeps no handler between calls, so each call builds
 * a new one unless whatever holds this factory keeps the first result. The empty qualifier
 * metadata means no dependency here carries a qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideDeeplinkHandlerFactory implements Factory<DeeplinkHandlerInterface> {
  /**
   * The module whose provideDeeplinkHandler does the actual construction. It is passed through
   * unchanged on every call.
   */
  private final AppModule module;

  /**
   * None of these providers is asked for its value until get runs, so creating the factory
   * resolves no dependency.
   */
  private final Provider<DeeplinkFinder> deeplinkFinderProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<FeatureToggleConfigRepository> repositoryProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileDeeplinkRouter> profileDeeplinkRouterProvider;

  private AppModule_ProvideDeeplinkHandlerFactory(AppModule module,
      Provider<DeeplinkFinder> deeplinkFinderProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<FeatureToggleConfigRepository> repositoryProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDeeplinkRouter> profileDeeplinkRouterProvider) {
    this.module = module;
    this.deeplinkFinderProvider = deeplinkFinderProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileDeeplinkRouterProvider = profileDeeplinkRouterProvider;
  }

  @Override
  public DeeplinkHandlerInterface get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order. If
    // one throws, the later providers are not called and the module method never runs.
    return provideDeeplinkHandler(module, deeplinkFinderProvider.get(), trackingManagerProvider.get(), repositoryProvider.get(), customerLoginDataRepositoryProvider.get(), sessionManagerProvider.get(), profileDeeplinkRouterProvider.get());
  }

  /**
   * This is the only way to build the factory, because the constructor is private. It stores the
   * providers without calling them.
   */
  public static AppModule_ProvideDeeplinkHandlerFactory create(AppModule module,
      Provider<DeeplinkFinder> deeplinkFinderProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<FeatureToggleConfigRepository> repositoryProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDeeplinkRouter> profileDeeplinkRouterProvider) {
    return new AppModule_ProvideDeeplinkHandlerFactory(module, deeplinkFinderProvider, trackingManagerProvider, repositoryProvider, customerLoginDataRepositoryProvider, sessionManagerProvider, profileDeeplinkRouterProvider);
  }

  public static DeeplinkHandlerInterface provideDeeplinkHandler(AppModule module,
      DeeplinkFinder deeplinkFinder, TrackingManager trackingManager,
      FeatureToggleConfigRepository repository,
      CustomerLoginDataRepository customerLoginDataRepository, SessionManager sessionManager,
      ProfileDeeplinkRouter profileDeeplinkRouter) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never hands out a null handler.
    return Preconditions.checkNotNullFromProvides(module.provideDeeplinkHandler(deeplinkFinder, trackingManager, repository, customerLoginDataRepository, sessionManager, profileDeeplinkRouter));
  }
}
