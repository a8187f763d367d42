/*
 * Builds the AppLifecycleObserver from seven collaborators. get() resolves each provider in turn
 * and hands the values, with the stored AppModule, to the static provideAppLifecycleObserver,
 * which calls the module and rejects a null result. The factory keeps no instance of its own, so
 * each get() asks the module again and resolves all seven providers afresh. The constructor is
 * private, so create is the only way to build one.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.interceptor.SessionConfigInterceptor;
import de.taltenex.features.core.common.AppLifecycleObserver;
import de.taltenex.features.core.common.AppStateManager;
import de.taltenex.features.core.common.ConnectivityMonitor;
import de.taltenex.features.themeworld.data.local.store.NotifyDataStore;
import de.taltenex.features.tracking.domain.repository.UserSegmentsRepository;
import de.taltenex.model.tracking.TrackingManager;

/**
 * The metadata records a singleton scope and that the Context dependency is the
 * ApplicationContext-qualified binding. Nothing in this class acts on either at runtime, so any
 * single-instance behaviour has to come from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideAppLifecycleObserverFactory implements Factory<AppLifecycleObserver> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserSegmentsRepository> userSegmentsRepositoryProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<NotifyDataStore> notifyDataStoreProvider;

  /**
   * The interceptor reaches the observer through this provider. Whether that is the same
   * interceptor instance the HTTP stack uses depends on how its binding is scoped.
   */
  private final Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider;

  @Override
  public AppLifecycleObserver get() {
    // The providers are resolved left to right in the order of the module method's parameters. If
    // any provider throws, construction stops before the module is called, and the providers
    // already resolved are not rolled back.
    return provideAppLifecycleObserver(module, appContextProvider.get(), trackingManagerProvider.get(), appStateManagerProvider.get(), userSegmentsRepositoryProvider.get(), connectivityMonitorProvider.get(), notifyDataStoreProvider.get(), sessionConfigInterceptorProvider.get());
  }

  /**
   * Every field is final and set once here, so one factory always draws from the same eight
   * sources.
   */
  private AppModule_ProvideAppLifecycleObserverFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserSegmentsRepository> userSegmentsRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<NotifyDataStore> notifyDataStoreProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userSegmentsRepositoryProvider = userSegmentsRepositoryProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.notifyDataStoreProvider = notifyDataStoreProvider;
    this.sessionConfigInterceptorProvider = sessionConfigInterceptorProvider;
  }

  public static AppModule_ProvideAppLifecycleObserverFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserSegmentsRepository> userSegmentsRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<NotifyDataStore> notifyDataStoreProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider) {
    return new AppModule_ProvideAppLifecycleObserverFactory(module, appContextProvider, trackingManagerProvider, appStateManagerProvider, userSegmentsRepositoryProvider, connectivityMonitorProvider, notifyDataStoreProvider, sessionConfigInterceptorProvider);
  }

  /**
   * Being public and static, it can be called with values that are already resolved, without a
   * factory instance. checkNotNullFromProvides throws a NullPointerException if the module returns
   * null, so a missing observer fails at injection time and not later in use.
   */
  public static AppLifecycleObserver provideAppLifecycleObserver(AppModule instance,
      Context appContext, TrackingManager trackingManager, AppStateManager appStateManager,
      UserSegmentsRepository userSegmentsRepository, ConnectivityMonitor connectivityMonitor,
      NotifyDataStore notifyDataStore, SessionConfigInterceptor sessionConfigInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppLifecycleObserver(appContext, trackingManager, appStateManager, userSegmentsRepository, connectivityMonitor, notifyDataStore, sessionConfigInterceptor));
  }
}
